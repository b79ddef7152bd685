/*
 * Describes a layered photo template: a board size, up to ten optional named layers of operations,
 * one focus operation and a list of filter operations for the scenery picture. loadFromPath reads
 * a template.json into this shape, places each parsed layer by its type and picks the focus.
 * setUserPicture then puts the user's scenery and portrait bitmaps at the front of their layers.
 * flattenLayers merges the named layers into an ordered list of freedom layers and blend layers
 * for rendering. copy, equals, hashCode and the Parcelable members duplicate, compare or move
 * instances, and writeToParcel and ParcelCreator must keep the same field order.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.util.Size
import com.elmerio.photoeditor.PhotoApplication
import app.bitmap.BitmapCache
import app.collage.filter.layer.LayerType
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Each layer slot holds at most one layer. scenerFilterList starts empty and is replaced by
 * loadFromPath, and both user pictures built by setUserPicture are handed this same list as their
 * filter list.
 */
class TemplatePipelineInfo(
        val boardSize: Size,
        val usePictureAsBoard: Boolean,
        var backgroundLayer: TemplateLayer? = null,
        var backgroundStickerLayer: TemplateLayer? = null,
        var sceneryLayer: TemplateLayer? = null,
        var boardLayer: TemplateLayer? = null,
        var boardStickerLayer: TemplateLayer? = null,
        var portraitLayer: TemplateLayer? = null,
        var pictureLayer: TemplateLayer? = null,
        var foregroundLayer: TemplateLayer? = null,
        var waterMaskLayer: TemplateLayer? = null,
        var foregroundStickerLayer: TemplateLayer? = null,
        var focusOperation: TemplateOperation? = null,
        private var scenerFilterList: MutableList<TemplateOperationFilter> = mutableListOf()

) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TemplatePipelineInfo> = ParcelCreator()

        /**
         * Returns null when the config can't be read or isn't valid JSON. A missing width or
         * height reads as 0 through optInt, so a template without them and without
         * usePictureAsBoard gets a 0 by 0 board. sceneryImageSize and faceRect are passed, with
         * the chosen board size, to every layer and filter parser.
         */
        fun loadFromPath(path: String, sceneryImageSize: Size?, faceRect: RectF?): TemplatePipelineInfo? {
            val start = System.currentTimeMillis()
            val configPath = "$path/template.json"
            val json = try {
                // A path starting with templateLocal/ is read from the app assets. Any other path,
                // such as a download folder, is opened as a plain file.
                val inputStream = if (configPath.startsWith("templateLocal/")) {
                    //本地模板
                    PhotoApplication.instance.assets.open(configPath)
                } else {
                    //下载的模板
                    FileInputStream(File(configPath))
                }
                val ins = inputStream.bufferedReader().readText()
                inputStream.close()
                JSONObject(ins)
            } catch (e: IOException) {
                null
            } catch (e: JSONException) {
                null
            } ?: return null
            val width = json.optInt("width")
            val height = json.optInt("height")
            val usePictureAsBoard = json.optBoolean("usePictureAsBoard")
            // The scenery image size is used only when the template asks to use the picture as
            // board and a size was given. With usePictureAsBoard true but a null size, the JSON
            // width and height are used instead.
            val imageSize = if (sceneryImageSize != null && usePictureAsBoard) {
                sceneryImageSize
            } else {
                Size(width, height)
            }
            val templateInfo = TemplatePipelineInfo(imageSize, usePictureAsBoard)
            json.optJSONArray("layer")?.apply {
                for (index in 0 until this.length()) {
                    val layerJson = this.optJSONObject(index)
                    // A layer that parseLayer returns as null is skipped. When two entries share a
                    // type, the later one replaces the earlier. No branch fills waterMaskLayer,
                    // and any type without a branch falls to the empty else and is dropped.
                    TemplateLayer.parseLayer(layerJson, path, imageSize, faceRect)?.apply {
                        when (this.type) {
                            LayerType.Background -> templateInfo.backgroundLayer = this
                            LayerType.BackgroundSticker -> templateInfo.backgroundStickerLayer = this
                            LayerType.Scenery -> templateInfo.sceneryLayer = this
                            LayerType.Board -> templateInfo.boardLayer = this
                            LayerType.BoardSticker -> templateInfo.boardStickerLayer = this
                            LayerType.Portrait -> templateInfo.portraitLayer = this
                            LayerType.Picture -> {
                                templateInfo.pictureLayer = this
                                // The first picture operation of the picture layer becomes the
                                // focus for now; the block below may replace it.
                                for (op in this.opList) {
                                    if (op is TemplateOperationPicture) {
                                        templateInfo.focusOperation = op
                                        break
                                    }
                                }
                            }
                            LayerType.Foreground -> templateInfo.foregroundLayer = this
                            LayerType.ForegroundSticker -> templateInfo.foregroundStickerLayer = this
                            else -> {
                            }
                        }
                    }
                }
            }
            // With the picture as board, layers are checked from top down: foreground sticker,
            // picture, board sticker, then background sticker. Within a layer the last sticker
            // operation wins. The first layer that has a sticker sets the focus and ends the
            // search. If no layer has one, the focus chosen from the picture layer during parsing
            // stays.
            if (usePictureAsBoard) {
                //设置默认贴纸显示区域，水印图>其他贴纸
                for (layer in arrayOf(templateInfo.backgroundStickerLayer, templateInfo.boardStickerLayer, templateInfo.pictureLayer, templateInfo.foregroundStickerLayer).toList().reversed()) {
                    if (layer == null) {
                        continue
                    }
                    var isSetFocus = false
                    for (op in layer.opList.reversed()) {
                        if (op is TemplateOperationSticker) {
                            templateInfo.focusOperation = op
                            isSetFocus = true
                            break
                        }
                    }
                    // isSetFocus carries the inner break out to the outer loop.
                    if (isSetFocus) {
                        break
                    }
                }
            } else {
                //设置默认贴纸显示区域，照片区域
                templateInfo.pictureLayer?.let {
                    // Here the last picture operation becomes the focus. This differs from the
                    // first one chosen during parsing when the layer holds several picture
                    // operations.
                    for (op in it.opList.reversed()) {
                        if (op is TemplateOperationPicture) {
                            templateInfo.focusOperation = op
                            break
                        }
                    }
                }
            }

            // A missing filter array becomes an empty one, so the loop below runs zero times.
            val filter = json.optJSONArray("filter").let {
                it ?: JSONArray()
            }
            val filters = mutableListOf<TemplateOperationFilter>()
            for (index in 0 until filter.length()) {
                val operationJson = filter.optJSONObject(index)
                // Only filter operations are kept; any other parsed operation, or a null result,
                // falls to the empty else and is ignored.
                when (val operation = TemplateOperation.parseOperation(operationJson, path, imageSize, faceRect)) {
                    is TemplateOperationFilter -> {
                        filters.add(operation)
                    }
                    else -> {
                    }
                }
            }
            templateInfo.scenerFilterList = filters
            // Logs how many milliseconds the load took.
            Log.d("FilterTemplateInfo", "${System.currentTimeMillis() - start}")
            return templateInfo
        }

        /**
         * Builds the render order. freedom0 gathers copies of the background, background sticker,
         * scenery, board, board sticker and portrait operations. freedom1 gathers the picture
         * operations except blend infos, and each blend info gets its own TemplateBlendLayer.
         * freedom3 gathers the foreground, watermark and foreground sticker operations. The result
         * reads freedom0, freedom1, the blend layers, then freedom3.
         */
        fun flattenLayers(pipelineInfo: TemplatePipelineInfo): List<TemplateLayer> {
            //先把自由操作按照图层顺序排列
            val layerList = mutableListOf<TemplateLayer>()
            // A freedom layer is added to the list at its first non-null source layer and filled
            // afterwards. The list holds the reference, so the later additions still show. If all
            // six sources are null, freedom0 is left out entirely.
            val freedomBelowPic = TemplateLayer(LayerType.Freedom, "freedom0", mutableListOf())
            pipelineInfo.backgroundLayer?.let { backgroundLayer ->
                addLayerOnce(freedomBelowPic, layerList)
                backgroundLayer.opList.forEach { op -> freedomBelowPic.opList.add(op.copy()) }
            }
            pipelineInfo.backgroundStickerLayer?.let { backgroundStickerLayer ->
                addLayerOnce(freedomBelowPic, layerList)
                backgroundStickerLayer.opList.forEach { op -> freedomBelowPic.opList.add(op.copy()) }
            }
            pipelineInfo.sceneryLayer?.let { sceneryLayer ->
                addLayerOnce(freedomBelowPic, layerList)
                sceneryLayer.opList.forEach { op -> freedomBelowPic.opList.add(op.copy()) }
            }
            pipelineInfo.boardLayer?.let { boardLayer ->
                addLayerOnce(freedomBelowPic, layerList)
                boardLayer.opList.forEach { op -> freedomBelowPic.opList.add(op.copy()) }
            }
            pipelineInfo.boardStickerLayer?.let { boardStickerLayer ->
                addLayerOnce(freedomBelowPic, layerList)
                boardStickerLayer.opList.forEach { op -> freedomBelowPic.opList.add(op.copy()) }
            }
            pipelineInfo.portraitLayer?.let { portraitLayer ->
                addLayerOnce(freedomBelowPic, layerList)
                portraitLayer.opList.forEach { op -> freedomBelowPic.opList.add(op.copy()) }
            }

            val pictureFreedomLayer = TemplateLayer(LayerType.Freedom, "freedom1", mutableListOf())
            val blendLayers = mutableListOf<TemplateLayer>()
            pipelineInfo.pictureLayer?.let { pictureLayer ->
                addLayerOnce(pictureFreedomLayer, layerList)
                pictureLayer.opList.forEach { op ->
                    when (op) {
                        is TemplateOperationBlendInfo -> {
                            // Names count up across the blends in order. With blendType X, two
                            // blends are named blend_X_0 and blend_X_1.
                            val blendLayer = TemplateBlendLayer(LayerType.Freedom, "blend_${op.blendType}_${blendLayers.size}", mutableListOf())
                            blendLayers.add(blendLayer)
                            blendLayer.opList.add(op.copy())
                        }
                        else -> {/* do nothing */
                        }
                    }
                    // Non-blend operations keep their original relative order inside freedom1.
                    if (op !is TemplateOperationBlendInfo) {
                        pictureFreedomLayer.opList.add(op.copy())
                    }
                }
            }
            // Blend layers go after freedom1 and before freedom3, whatever their position in the
            // picture layer's list.
            if (blendLayers.size > 0) {
                layerList.addAll(blendLayers)
            }

            // freedom3 is added only if at least one of its three source layers is non-null.
            val freedomOnPic = TemplateLayer(LayerType.Freedom, "freedom3", mutableListOf())
            pipelineInfo.foregroundLayer?.let {
                addLayerOnce(freedomOnPic, layerList)
                it.opList.forEach { op -> freedomOnPic.opList.add(op.copy()) }
            }
            pipelineInfo.waterMaskLayer?.let {
                addLayerOnce(freedomOnPic, layerList)
                it.opList.forEach { op -> freedomOnPic.opList.add(op.copy()) }
            }
            pipelineInfo.foregroundStickerLayer?.let {
                addLayerOnce(freedomOnPic, layerList)
                it.opList.forEach { op -> freedomOnPic.opList.add(op.copy()) }
            }
            return layerList
        }

        /**
         * Membership uses the list's contains check, so each freedom layer appears once however
         * many source layers feed it.
         */
        private fun addLayerOnce(toAdd: TemplateLayer, layerList: MutableList<TemplateLayer>) {
            if (!layerList.contains(toAdd)) {
                layerList.add(toAdd)
            }
        }
    }

    /**
     * Returns the first sticker in the layer whose stickerId matches opID exactly, case included,
     * or null if none does.
     */
    private fun findOperationStickerByID(opID: String, layer: TemplateLayer): TemplateOperationSticker? {
        for (op in layer.opList) {
            when (op) {
                is TemplateOperationSticker -> if (op.stickerId().equals(opID, false)) {
                    return op
                }
            }
        }
        return null
    }

    /**
     * Collects the operations of six layers in this order. Scenery, board, portrait and watermark
     * layers are not included. The returned entries are the layers' own operation objects, not
     * copies.
     */
    fun allOperation(): List<TemplateOperation> {
        val ops = mutableListOf<TemplateOperation>()
        backgroundLayer?.opList?.let { ops.addAll(it) }
        backgroundStickerLayer?.opList?.let { ops.addAll(it) }
        boardStickerLayer?.opList?.let { ops.addAll(it) }
        pictureLayer?.opList?.let { ops.addAll(it) }
        foregroundLayer?.opList?.let { ops.addAll(it) }
        foregroundStickerLayer?.opList?.let { ops.addAll(it) }
        return ops
    }

    /**
     * Layers are copied through their own copy methods and the filter list into a new list. The
     * focus at first still refers to the original object.
     */
    fun copy(): TemplatePipelineInfo {
        return TemplatePipelineInfo(
                Size(this.boardSize.width, this.boardSize.height),
                this.usePictureAsBoard,
                this.backgroundLayer?.copy(),
                this.backgroundStickerLayer?.copy(),
                this.sceneryLayer?.copy(),
                this.boardLayer?.copy(),
                this.boardStickerLayer?.copy(),
                this.portraitLayer?.copy(),
                this.pictureLayer?.copy(),
                this.foregroundLayer?.copy(),
                this.waterMaskLayer?.copy(),
                this.foregroundStickerLayer?.copy(),
                this.focusOperation,
                this.scenerFilterList.toMutableList()).apply {
            // The copy's operations from allOperation are then searched for one equal to the
            // original focus, and the first match replaces it. A focus that matches none of these
            // operations stays the original object, for example one that sits only in a layer that
            // allOperation skips.
            this.allOperation().forEach {
                if (it == this@TemplatePipelineInfo.focusOperation) {
                    this.focusOperation = it
                    return@apply
                }
            }
        }
    }

    /**
     * Searches seven layers, from background to foreground sticker, and returns the first match.
     * Scenery, portrait and watermark layers are not searched.
     */
    fun findOperationStickerByID(opID: String): TemplateOperationSticker? {
        for (layer in arrayOf(backgroundLayer, backgroundStickerLayer, boardLayer, boardStickerLayer, pictureLayer, foregroundLayer, foregroundStickerLayer).toList()) {
            if (layer == null) {
                continue
            }
            findOperationStickerByID(opID, layer)?.let {
                return it;
            }
        }
        return null
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares the board size and nine layer fields. usePictureAsBoard, waterMaskLayer,
     * focusOperation and the filter list are not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        other as TemplatePipelineInfo

        if (boardSize != other.boardSize) return false
        if (backgroundLayer != other.backgroundLayer) return false
        if (backgroundStickerLayer != other.backgroundStickerLayer) return false
        if (sceneryLayer != other.sceneryLayer) return false
        if (boardLayer != other.boardLayer) return false
        if (boardStickerLayer != other.boardStickerLayer) return false
        if (portraitLayer != other.portraitLayer) return false
        if (pictureLayer != other.pictureLayer) return false
        if (foregroundLayer != other.foregroundLayer) return false
        if (foregroundStickerLayer != other.foregroundStickerLayer) return false

        return true
    }

    /**
     * Uses the same ten fields as equals, with the usual multiplier of 31 and 0 for a null layer,
     * so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = boardSize.hashCode()
        result = 31 * result + (backgroundLayer?.hashCode() ?: 0)
        result = 31 * result + (backgroundStickerLayer?.hashCode() ?: 0)
        result = 31 * result + (sceneryLayer?.hashCode() ?: 0)
        result = 31 * result + (boardLayer?.hashCode() ?: 0)
        result = 31 * result + (boardStickerLayer?.hashCode() ?: 0)
        result = 31 * result + (portraitLayer?.hashCode() ?: 0)
        result = 31 * result + (pictureLayer?.hashCode() ?: 0)
        result = 31 * result + (foregroundLayer?.hashCode() ?: 0)
        result = 31 * result + (foregroundStickerLayer?.hashCode() ?: 0)
        return result
    }

    //填入用户图之前确保save了他们
    fun setUserPicture(sceneryImage: Bitmap, portraitImage: Bitmap) {
        // Missing scenery or portrait layers are created empty, so both pictures always get a
        // layer to land in.
        if (this.sceneryLayer == null) {
            this.sceneryLayer = TemplateLayer(LayerType.Scenery, "scenery", mutableListOf())
        }
        if (this.portraitLayer == null) {
            this.portraitLayer = TemplateLayer(LayerType.Portrait, "portrait", mutableListOf())
        }
        // A full-screen quad in normalized device coordinates, with corners listed
        // counter-clockwise from (-1,-1). The same array object is passed to both operations.
        val vertexCoordinate = floatArrayOf(-1f, -1f, 1f, -1f, 1f, 1f, -1f, 1f)

        // Both picture operations receive this.scenerFilterList itself, along with the board size.
        val sceneryOperation = TemplateOperationPicture(
                BitmapCache.saveBitmap(sceneryImage),
                null,
                vertexCoordinate,
                this.scenerFilterList,
                0f,
                false,
                true,
                this.boardSize)

        // The user picture always goes at index 0, so it is drawn first in the layer. It replaces
        // index 0 only when the first operation is already a picture. Otherwise it is inserted and
        // the existing operations move up.
        this.sceneryLayer?.opList?.apply {
            if (this@apply.firstOrNull() is TemplateOperationPicture) {
                this[0] = sceneryOperation
            } else {
                this.add(0, sceneryOperation)
            }
        }

        // The portrait follows the same replace-or-insert rule at index 0 as the scenery above.
        val portraitOperation = TemplateOperationPicture(
                BitmapCache.saveBitmap(portraitImage),
                null,
                vertexCoordinate,
                this.scenerFilterList,
                0f,
                false,
                true,
                this.boardSize)
        this.portraitLayer?.opList?.apply {
            if (this@apply.firstOrNull() is TemplateOperationPicture) {
                this[0] = portraitOperation
            } else {
                this.add(0, portraitOperation)
            }
        }
    }

    /**
     * Writes the fields in a fixed order: board size, the flag as 0 or 1, ten layers, the focus,
     * the filter count, then each filter. createFromParcel reads them back in the same order, so a
     * new field must go in the same place in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSize(boardSize)
        dest.writeInt(if (usePictureAsBoard) 1 else 0)
        dest.writeParcelable(backgroundLayer, flags)
        dest.writeParcelable(backgroundStickerLayer, flags)
        dest.writeParcelable(sceneryLayer, flags)
        dest.writeParcelable(boardLayer, flags)
        dest.writeParcelable(boardStickerLayer, flags)
        dest.writeParcelable(portraitLayer, flags)
        dest.writeParcelable(pictureLayer, flags)
        dest.writeParcelable(foregroundLayer, flags)
        dest.writeParcelable(waterMaskLayer, flags)
        dest.writeParcelable(foregroundStickerLayer, flags)
        // The focus is written as its own object. After reading, it is a separate instance from
        // any operation inside the read layers.
        dest.writeParcelable(focusOperation, flags)
        // The count lets the reader size the list before reading the filters.
        dest.writeInt(scenerFilterList.size)
        scenerFilterList.forEach {
            dest.writeParcelable(it, flags)
        }
    }

    internal class ParcelCreator : Parcelable.Creator<TemplatePipelineInfo> {
        override fun createFromParcel(source: Parcel): TemplatePipelineInfo {
            val boardSize = source.readSize()
            // A nonzero int becomes true, matching the 1 or 0 written for usePictureAsBoard.
            val usePictureAsBoard = source.readInt() != 0
            return TemplatePipelineInfo(
                    boardSize = boardSize,
                    usePictureAsBoard = usePictureAsBoard,
                    backgroundLayer = source.readParcelable(TemplatePipelineInfo::class.java.classLoader),
                    backgroundStickerLayer = source.readParcelable(TemplatePipelineInfo::class.java.classLoader),
                    sceneryLayer = source.readParcelable(TemplatePipelineInfo::class.java.classLoader),
                    boardLayer = source.readParcelable(TemplatePipelineInfo::class.java.classLoader),
                    boardStickerLayer = source.readParcelable(TemplatePipelineInfo::class.java.classLoader),
                    portraitLayer = source.readParcelable(TemplatePipelineInfo::class.java.classLoader),
                    pictureLayer = source.readParcelable(TemplatePipelineInfo::class.java.classLoader),
                    foregroundLayer = source.readParcelable(TemplatePipelineInfo::class.java.classLoader),
                    waterMaskLayer = source.readParcelable(TemplatePipelineInfo::class.java.classLoader),
                    foregroundStickerLayer = source.readParcelable(TemplatePipelineInfo::class.java.classLoader),
                    focusOperation = source.readParcelable(TemplatePipelineInfo::class.java.classLoader),
                    scenerFilterList = MutableList(source.readInt()) {
                        // Each slot is filled in order. The !! turns a null read into an exception
                        // rather than a null entry in the list.
                        source.readParcelable(TemplatePipelineInfo::class.java.classLoader)!!
                    }
            )
        }

        /**
         * Required by the Parcelable.Creator contract; returns an array of nulls of the requested
         * size.
         */
        override fun newArray(size: Int): Array<TemplatePipelineInfo?> {
            return arrayOfNulls(size)
        }
    }
}

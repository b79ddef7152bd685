/*
 * Holds one template layer as a LayerType, the raw tag string from the JSON and an ordered,
 * mutable list of operations. parseLayer turns a JSON layer into this shape by mapping its "type"
 * string to a LayerType and building each operation through TemplateOperation.parseOperation. The
 * parcel format is the type name, the tag, an operation count and each operation, and
 * ParcelCreator reverses it in that order. copy, equals and hashCode all work over the same three
 * fields, with operations compared and copied one by one.
 */
package com.elmerio.photoeditor.edit.opengl.filter.template

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.Size
import app.collage.filter.layer.LayerType
import org.json.JSONObject

open class TemplateLayer(open val type: LayerType, open val tag: String, open val opList: MutableList<TemplateOperation>) : Parcelable {

    /**
     * Each operation is duplicated through its own copy override, so later changes to mutable
     * operations on the copy do not reach this layer; the result is always a plain TemplateLayer,
     * even when called on a subclass.
     */
    fun copy(): TemplateLayer {
        val newOpList = ArrayList<TemplateOperation>()
        for (op in opList) {
            newOpList.add(op.copy())
        }
        return TemplateLayer(type, tag, newOpList)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(tag)

        parcel.writeInt(opList.size)
        for (operation in opList)
            parcel.writeParcelable(operation, flags)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means a subclass instance never equals a base instance, even
        // when type, tag and operations match.
        if (javaClass != other?.javaClass) return false

        other as TemplateLayer

        if (type != other.type) return false
        if (tag != other.tag) return false
        // List equality is element by element and in order, using each operation's own equals.
        if (opList != other.opList) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines exactly the fields that equals compares, so equal layers produce equal hash
        // codes.
        var result = type.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + opList.hashCode()
        return result
    }

    class ParcelCreator : Parcelable.Creator<TemplateLayer> {

        override fun createFromParcel(parcel: Parcel): TemplateLayer {
            val typeStr = parcel.readString()
            val type = LayerType.valueOf(typeStr)
            val tag = parcel.readString()
            val opSize = parcel.readInt()
            val opList = ArrayList<TemplateOperation>(opSize)
            for (i in 0 until opSize)
                // Every operation is read with this class's loader; the count read just before
                // fixes how many entries are expected.
                opList.add(parcel.readParcelable(TemplateLayer::class.java.classLoader))

            return TemplateLayer(type, tag, opList)
        }

        override fun newArray(size: Int): Array<TemplateLayer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        fun parseLayer(layerJson: JSONObject?, resRootPath: String, containerSize: Size, containerTranslation: RectF?): TemplateLayer? {
            if (layerJson == null) return null

            // optString yields an empty string when "type" is missing, which falls through to the
            // else branch below.
            val tag = layerJson.optString("type")
            val layerType = when (tag) {
                "boardSticker" -> LayerType.BoardSticker
                "background" -> LayerType.Background
                "picture" -> LayerType.Picture
                "foregroundSticker" -> LayerType.ForegroundSticker
                "board" -> LayerType.Board
                "portrait" -> LayerType.Portrait
                "backgroundSticker" -> LayerType.BackgroundSticker
                "scenery" -> LayerType.Scenery
                "foreground" -> LayerType.Foreground
                else -> null
            }
            // An unrecognised type discards the whole layer, including any operations it lists.
            if (layerType != null) {
                val layer = TemplateLayer(layerType, tag, ArrayList())

                val operationArray = layerJson.optJSONArray("operation")
                if (operationArray != null) {
                    val operationCount = operationArray.length()
                    for (i in 0 until operationCount) {
                        val operationObj = operationArray.optJSONObject(i)
                        // A non-object array entry gives a null operationObj, and parseOperation
                        // returns null for it or for any unknown operation type; those entries are
                        // skipped, so opList can be shorter than the JSON array.
                        val operation = TemplateOperation.parseOperation(operationObj, resRootPath, containerSize, containerTranslation)
                        if (operation != null)
                            layer.opList.add(operation)
                    }
                }

                return layer
            }
            return null
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TemplateLayer> = ParcelCreator()
    }
}

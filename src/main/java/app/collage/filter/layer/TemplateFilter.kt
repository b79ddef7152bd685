/*
 * Composites a list of template layers onto a framebuffer. setPipeline stores a template's
 * flattened layers as pending, and each filter call first takes them over through updateLayers,
 * which releases cached textures of layers that are gone. Each layer not yet cached is rendered by
 * running its operations in order into a framebuffer the size of the target, then drawn onto the
 * target with premultiplied-alpha blending. Finished layers are kept per tag in layerCache, except
 * blend layers. Textures from loadBitmap survive to the next frame only if requested again in it,
 * while processed pictures stay in pictureCache until clearPictureCache.
 */
package app.collage.filter.layer

import android.opengl.GLES20
import android.util.Log
import android.util.Size
import app.bitmap.BitmapCache
import app.collage.filter.FeatherFilter
import app.collage.filter.IntensityBlendFilter
import app.collage.filter.LookupFilter
import app.collage.filter.StickerFilter
import app.collage.filter.TemplateColorFilter
import app.collage.filter.TextureFilter
import app.filter.glitch.FilterFactory
import app.filter.glitch.GlitchFactory
import app.gl.frame.BitmapTexture
import app.gl.frame.GLContextManager
import app.gl.frame.GLFramebuffer
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateBlendLayer
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateColorFilterInfo
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateLayer
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationBlendInfo
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationFeatherInfo
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationGlitchInfo
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationLookupInfo
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationMultiColorInfo
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationMultiCopyInfo
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationSticker
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationText
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationTranslationInfo
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplatePipelineInfo
import effect.blend.BlendColorDodgeFilter
import effect.blend.BlendFilter
import effect.blend.BlendLightenFilter
import effect.blend.BlendLinearDodgeFilter
import effect.blend.BlendMultiplyFilter
import effect.blend.BlendOverlayFilter
import effect.blend.BlendScreenFilter
import photoeditor.collage.maker.photo.editor.R

class TemplateFilter : TextureFilter(R.raw.single_input_v, R.raw.pass_through_f) {

    /**
     * One renderer is shared by all sticker, text and picture operations, so per-draw state such
     * as alpha and mask must be reset after use.
     */
    private val stickerRenderer = StickerFilter()
    private val featherFilter = FeatherFilter(0, 1)

    private val layers: MutableList<TemplateLayer> = ArrayList()

    /**
     * Written by setPipeline and copied into layers at the start of each frame; both sides lock on
     * this instance.
     */
    private val pendingLayers: MutableList<TemplateLayer> = ArrayList()

    /**
     * Finished layer textures keyed by layer tag; an entry is recycled when updateLayers finds its
     * layer no longer in the pipeline.
     */
    private val layerCache: MutableMap<String, BitmapTexture.RecyclableTexture> = LinkedHashMap()
    /**
     * bitmapCache holds textures requested through loadBitmap in the current frame, pictureCache
     * holds pictures after their inner operations, and unusedBitmaps holds last frame's textures
     * still waiting to be claimed.
     */
    private val bitmapCache: MutableMap<String, BitmapTexture> = LinkedHashMap()
    private val pictureCache: MutableMap<String, BitmapTexture> = LinkedHashMap()
    private val unusedBitmaps: MutableMap<String, BitmapTexture> = LinkedHashMap()

    override fun filter(input: GLFramebuffer): GLFramebuffer {
        updateLayers()
        // A non-recyclable input is not drawn into. Layers go into a pass-through copy of it.
        val framebuffer = if (!input.isRecyclable) {
            super.filter(input)
        } else {
            input
        }
        // Rotate the caches: everything from the previous frame becomes unused, loadBitmap and
        // picture lookups move what they need back, and whatever is left is dropped from the maps
        // at the end of the frame. pictureCache itself is not cleared, so its entries are still
        // found first.
        unusedBitmaps.putAll(bitmapCache)
        unusedBitmaps.putAll(pictureCache)
        bitmapCache.clear()
        for (layer in layers) {
            // A cached layer skips all of its operations; otherwise the operations run in list
            // order, each replacing buffer with its output.
            val layerTexture: BitmapTexture.RecyclableTexture = if (layerCache.containsKey(layer.tag)) {
                layerCache[layer.tag]!!
            } else {
                // Each uncached layer starts from a new framebuffer of the target's size.
                var buffer = GLContextManager.current()
                    .obtainFramebuffer(framebuffer.width, framebuffer.height)
                for (op in layer.opList) {
                    when (op) {
                        is TemplateOperationBlendInfo -> {
                            // A blend operation discards what earlier operations of this layer
                            // produced and starts over from a copy of the target, which already
                            // holds the layers drawn before this one. Any type string not listed
                            // falls back to the screen blend.
                            buffer.recycle()
                            val blendBitmap = loadBitmap(op.blendBitmapKey)
                            val blendType = op.blendType
                            val topPic = op.topPic
                            Log.d("BlendManager", "createBlendFilter: type:$blendType   topPic:$topPic")
                            val filter: BlendFilter = when (blendType) {
                                "lineardodge" -> BlendLinearDodgeFilter(blendBitmap, topPic)
                                "overlay" -> BlendOverlayFilter(blendBitmap, topPic)
                                "lighten" -> BlendLightenFilter(blendBitmap, topPic)
                                "multiply" -> BlendMultiplyFilter(blendBitmap, topPic)
                                "colordodge" -> BlendColorDodgeFilter(blendBitmap, topPic)
                                else -> BlendScreenFilter(blendBitmap, topPic)
                            }
                            filter.setOpacity(op.opacity.toFloat())
                            buffer =
                                filter.filter(framebuffer.copy()) as GLFramebuffer.GLFramebufferImpl
                        }
                        is TemplateOperationSticker -> {
                            // Sticker and text operations with no bitmap key are skipped;
                            // otherwise the bitmap is drawn into buffer at the operation's
                            // position.
                            op.bitmapKey?.let {
                                stickerRenderer.setStickerBitmap(loadBitmap(it))
                                stickerRenderer.updateVertices(op.position)
                                buffer = stickerRenderer.filter(buffer) as GLFramebuffer.GLFramebufferImpl
                            }

                        }
                        is TemplateOperationText -> {
                            op.bitmapKey?.let {
                                stickerRenderer.setStickerBitmap(loadBitmap(it))
                                stickerRenderer.updateVertices(op.position())
                                buffer = stickerRenderer.filter(buffer) as GLFramebuffer.GLFramebufferImpl
                            }
                        }
                        is TemplateOperationPicture -> {
                            // The key joins the bitmap key, a marker when a colour filter is
                            // present, and the hash of the operation list, so the same picture
                            // with different operations gets its own entry; e.g. key "a" with list
                            // hash 42 and no colour filter gives "a42".
                            val hasColorFilterBitmapKey =
                                op.operationList.any { it is TemplateColorFilterInfo }
                            val cacheTextureKey = when (hasColorFilterBitmapKey) {
                                true -> op.bitmapKey + "hasColorFilter" + op.operationList.hashCode()
                                else -> op.bitmapKey + op.operationList.hashCode()
                            }
                            // Lookup order is this frame's pictures, then last frame's leftovers,
                            // which are moved back, and only then a fresh build.
                            var cacheBitmapCache = pictureCache[cacheTextureKey]
                            if (cacheBitmapCache == null) {
                                cacheBitmapCache = unusedBitmaps[cacheTextureKey]
                                if (cacheBitmapCache != null) {
                                    unusedBitmaps.remove(cacheTextureKey)
                                    pictureCache[cacheTextureKey] = cacheBitmapCache
                                } else {
                                    // The source bitmap is rendered to a framebuffer and each
                                    // inner operation replaces secondBuffer in turn.
                                    cacheBitmapCache = BitmapTexture.wrap(BitmapCache.getBitmap(op.bitmapKey))
                                    var secondBuffer: GLFramebuffer? = cacheBitmapCache.render()
                                    for (innerOp in op.operationList) {
                                        when (innerOp) {
                                            is TemplateColorFilterInfo -> {
                                                Log.d("TemplateFilter", "getCacheFeatherBitmap: ")
                                                var colorFilter = TemplateColorFilter()
                                                secondBuffer = colorFilter.filter(secondBuffer!!)
                                            }
                                            is TemplateOperationMultiColorInfo -> {
                                                // Two masks and two lookup tables, each loaded
                                                // through loadBitmap so repeats within a frame share
                                                // one texture.
                                                val maskBitmap1 = loadBitmap(innerOp.maskBitmap1Key)
                                                val maskBitmap2 = loadBitmap(innerOp.maskBitmap2Key)
                                                val lookupBitmap1 =
                                                    loadBitmap(innerOp.lookupBitmap1Key)
                                                val lookupBitmap2 =
                                                    loadBitmap(innerOp.lookupBitmap2Key)
                                                var map = DualLutMaskFilter(
                                                    maskBitmap1, maskBitmap2,
                                                    lookupBitmap1, lookupBitmap2
                                                )
                                                secondBuffer = map.filter(secondBuffer!!)
                                            }
                                            is TemplateOperationFeatherInfo -> {
                                                secondBuffer = featherFilter.filter(secondBuffer!!)
                                            }
                                            is TemplateOperationLookupInfo -> {
                                                val lookupTexture = loadBitmap(innerOp.bitmapKey)
                                                val sourceFilter = LookupFilter(lookupTexture)
                                                secondBuffer = sourceFilter.filter(secondBuffer!!)
                                            }
                                            is TemplateOperationTranslationInfo -> {
                                                val translationFilter = SliceFilter()
                                                secondBuffer = translationFilter.filter(secondBuffer!!)
                                            }
                                            is TemplateOperationMultiCopyInfo -> {
                                                // Uses a square of the board's shorter side, e.g.
                                                // 1080x1080 for a 1080x1920 board.
                                                val multiCopyFilter = QuadrantFlipFilter(
                                                    Size(
                                                        minOf(
                                                            op.boardSize.width,
                                                            op.boardSize.height
                                                        ),
                                                        minOf(
                                                            op.boardSize.width,
                                                            op.boardSize.height
                                                        )
                                                    )
                                                )
                                                secondBuffer = multiCopyFilter.filter(secondBuffer!!)
                                            }
                                            is TemplateOperationGlitchInfo -> {
                                                // The factory may return no filter, in which case
                                                // the operation is skipped. intensityX goes to
                                                // brightness and intensityY to contrast, and
                                                // IntensityBlendFilter mixes the glitch result in by
                                                // intensity.
                                                val glitchFilter = FilterFactory.instance.createFilter(
                                                    GlitchFactory.instance.buildTemplateGlitch(innerOp)
                                                )
                                                if (glitchFilter != null) {
                                                    glitchFilter.setBrightness(innerOp.intensityX)
                                                    glitchFilter.setContrast(innerOp.intensityY)
                                                    var filter = glitchFilter
                                                    var blendFilter = IntensityBlendFilter()
                                                    blendFilter.inputFilter = filter
                                                    blendFilter.setIntensity(innerOp.intensity)
                                                    secondBuffer = blendFilter.filter(secondBuffer!!)
                                                }
                                            }
                                        }
                                    }
                                    // With no inner operations the plain wrapped bitmap is cached,
                                    // not the rendered copy.
                                    if (!op.operationList.isEmpty()) {
                                        cacheBitmapCache =
                                            BitmapTexture(secondBuffer as GLFramebuffer.GLFramebufferImpl)
                                    }
                                    pictureCache[cacheTextureKey] = cacheBitmapCache
                                }
                            }

                            // Alpha and mask apply to this draw only; resetting them afterwards
                            // keeps them off later sticker, text and picture draws through the
                            // shared renderer.
                            stickerRenderer.apply {
                                setStickerBitmap(cacheBitmapCache!!)
                                setAlpha(op.alpha)
                                updateVertices(op.glPosition)

                                op.maskBitmapKey?.let {
                                    setMaskBitmap(loadBitmap(it))
                                }
                                buffer = stickerRenderer.filter(buffer) as GLFramebuffer.GLFramebufferImpl

                                setAlpha(1f)
                                setMaskBitmap(null)
                            }
                        }
                        is TemplateOperationLookupInfo -> {
                            // Lookup, translation and multi-colour operations at layer level act
                            // on the whole layer buffer rather than on one picture.
                            val cacheBitmapCache = loadBitmap(op.bitmapKey)
                            val filter = LookupFilter(cacheBitmapCache)
                            buffer = filter.filter(buffer) as GLFramebuffer.GLFramebufferImpl
                        }
                        is TemplateOperationTranslationInfo -> {
                            var translationFilter = SliceFilter()
                            buffer = translationFilter.filter(buffer!!) as GLFramebuffer.GLFramebufferImpl
                        }
                        is TemplateOperationMultiColorInfo -> {
                            val maskBitmap1 = loadBitmap(op.maskBitmap1Key)
                            val maskBitmap2 = loadBitmap(op.maskBitmap2Key)
                            val lookupBitmap1 = loadBitmap(op.lookupBitmap1Key)
                            val lookupBitmap2 = loadBitmap(op.lookupBitmap2Key)
                            var filter =
                                DualLutMaskFilter(
                                    maskBitmap1,
                                    maskBitmap2,
                                    lookupBitmap1,
                                    lookupBitmap2
                                )
                            buffer = filter.filter(buffer) as GLFramebuffer.GLFramebufferImpl
                        }
                        is TemplateOperationGlitchInfo -> {
                            // Same glitch handling as inside pictures, applied here to the layer
                            // buffer.
                            val glitchFilter = FilterFactory.instance.createFilter(
                                GlitchFactory.instance.buildTemplateGlitch(op)
                            )
                            if (glitchFilter != null) {
                                glitchFilter.setBrightness(op.intensityX)
                                glitchFilter.setContrast(op.intensityY)
                                var filter = glitchFilter
                                var blendFilter = IntensityBlendFilter()
                                blendFilter.inputFilter = filter
                                blendFilter.setIntensity(op.intensity)
                                buffer = blendFilter.filter(buffer!!) as GLFramebuffer.GLFramebufferImpl
                            }
                        }
                    }
                }
                // Blend layers are left out of the cache, so they are rebuilt on every frame and
                // their texture is recycled right after it is drawn below.
                BitmapTexture.RecyclableTexture.wrapFramebuffer(buffer).also {
                    if (layer !is TemplateBlendLayer) {
                        layerCache[layer.tag] = it
                    }
                }
            }
            // Layers are drawn over the target in list order with the premultiplied over operator
            // for colour and added alpha, so later layers cover earlier ones.
            GLES20.glEnable(GLES20.GL_BLEND)
            GLES20.glBlendFuncSeparate(
                GLES20.GL_ONE,
                GLES20.GL_ONE_MINUS_SRC_ALPHA,
                GLES20.GL_ONE,
                GLES20.GL_ONE
            )
            program.uniforms["inputImageTexture"] = layerTexture
            program.draw(framebuffer, 5, 4)
            GLES20.glDisable(GLES20.GL_BLEND)
            if (layer is TemplateBlendLayer) {
                layerTexture.recycle()
            }
        }

        // Textures not requested this frame leave the maps here; this method does not recycle
        // them.
        unusedBitmaps.clear()

        return framebuffer
    }

    /**
     * Drops processed pictures so the next frame rebuilds them; the textures are not recycled
     * here.
     */
    @Synchronized
    fun clearPictureCache() {
        pictureCache.clear()
    }

    fun onRebuildPipeline(template: TemplatePipelineInfo?) = setPipeline(template)

    /**
     * Only stores the new layers, which take effect at the next filter call; a null template
     * empties the pipeline.
     */
    @Synchronized
    fun setPipeline(template: TemplatePipelineInfo?) {
        var layers = if (template != null) TemplatePipelineInfo.flattenLayers(template) else emptyList()
        pendingLayers.clear()
        pendingLayers.addAll(layers)
    }

    /**
     * Current layers found by equals in the new list keep their cached textures, and the others
     * have theirs recycled and removed. pendingLayers is left intact, so each call rebuilds layers
     * from the same list until setPipeline changes it.
     */
    @Synchronized
    fun updateLayers() {
        var pendingLayers = this.pendingLayers.toList()
        for (layer in layers) {
            var contains = false
            for (pendingLayer in pendingLayers) {
                if (layer == pendingLayer) {
                    contains = true
                    break
                }
            }
            if (!contains) {
                layerCache[layer.tag]?.recycle()
                layerCache.remove(layer.tag)
            }
        }
        layers.clear()
        layers.addAll(pendingLayers)
    }

    /**
     * Looks in this frame's map first, then moves a texture from last frame's leftovers back into
     * it, and only otherwise loads the bitmap by key and wraps it, so repeated keys within a frame
     * share one texture.
     */
    fun loadBitmap(bitmapKey: String): BitmapTexture {
        var key = bitmapKey
        var texture = bitmapCache[key]
        if (texture == null) {
            texture = unusedBitmaps[key]
            if (texture != null) {
                unusedBitmaps.remove(key)
                bitmapCache[key] = texture
            } else {
                var bitmap = BitmapCache.getBitmap(key)
                texture = BitmapTexture.wrap(bitmap)
                bitmapCache[key] = texture
            }
        }
        return texture
    }

}

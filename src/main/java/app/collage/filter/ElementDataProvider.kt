/*
 * Draws one bitmap as a quad, given by four corners, onto a framebuffer as a triangle fan blended
 * with premultiplied alpha. setStickerBitmap and updatePositions must run before filter; with no
 * bitmap, filter returns its input as is. When overlayFilter is set, the bitmap is first rendered
 * and passed through it. The companion functions turn pixel corners into the -1..1 range.
 */
package app.collage.filter

import android.graphics.Bitmap
import android.opengl.GLES20
import app.gl.frame.BitmapTexture
import app.gl.frame.FrameFilter
import app.gl.frame.GLFramebuffer
import photoeditor.collage.maker.photo.editor.R

class ElementDataProvider : TextureFilter(R.raw.single_input_v, R.raw.sticker_f) {

    // Triangle fan: the centre first, then the four corners, closing on the first corner again
    private val positions = floatArrayOf(
        0f, 0f,
        -0.5f, -0.5f,
        0.5f, -0.5f,
        0.5f, 0.5f,
        -0.5f, 0.5f,
        -0.5f, -0.5f
    )

    private val textureCoords = floatArrayOf(
        0.5f, 0.5f,
        0f, 1f,
        1f, 1f,
        1f, 0f,
        0f, 0f,
        0f, 1f
    )

    private var stickerTexture: BitmapTexture? = null

    var overlayFilter: FrameFilter? = null

    init {
        program.uniforms["alpha"] = 1.0f
        program.uniforms["inputTextureCoordinate"] = textureCoords
    }

    override fun filter(framebuffer: GLFramebuffer): GLFramebuffer {
        if (stickerTexture == null) {
            return framebuffer
        }
        if (overlayFilter != null) {
            val overlayFramebuffer = overlayFilter!!.filter(stickerTexture!!.render())
            program.uniforms["inputImageTexture"] = overlayFramebuffer
        } else {
            program.uniforms["inputImageTexture"] = stickerTexture!!
        }
        var input = framebuffer
        // Drawing writes into the returned framebuffer, so a non-recyclable input is copied first
        // and the copy is returned.
        if (!input.isRecyclable) {
            input = PassThroughFilter().filter(input)
        }
        // For colour, ONE and ONE_MINUS_SRC_ALPHA form the over operator for premultiplied colour,
        // while alpha values simply add; blending is turned off again after the draw.
        GLES20.glEnable(GLES20.GL_BLEND)
        GLES20.glBlendFuncSeparate(
            GLES20.GL_ONE,
            GLES20.GL_ONE_MINUS_SRC_ALPHA,
            GLES20.GL_ONE,
            GLES20.GL_ONE
        )
        program.draw(input, INDEX_SIX, INDEX_SIX)
        GLES20.glDisable(GLES20.GL_BLEND)
        return input
    }

    fun setStickerBitmap(stickerBitmap: Bitmap) {
        this.stickerTexture = BitmapTexture.wrap(stickerBitmap)
    }

    /**
     * Needs 8 floats, corners 0 to 3 as x,y pairs, written to fan vertices 1 to 4 as corners 3, 2,
     * 1, 0, with corner 3 repeated to close the fan; the centre is their mean, e.g. (0,0) for
     * corners at ±1. Null or any other size changes nothing.
     */
    fun updatePositions(floatArray: FloatArray?) {
        floatArray?.apply {
            if (size == 8) {
                positions[2] = get(6)
                positions[3] = get(7)
                positions[4] = get(4)
                positions[5] = get(5)
                positions[6] = get(2)
                positions[7] = get(3)
                positions[8] = get(0)
                positions[9] = get(1)
                positions[10] = get(6)
                positions[11] = get(7)

                var x = 0f
                var y = 0f
                for (i in 0..3) {
                    x += floatArray[2 * i]
                    y += floatArray[2 * i + 1]
                }
                positions[0] = x / 4
                positions[1] = y / 4

                program.uniforms["position"] = positions
            }
        }
    }

    companion object {
        val INDEX_ZERO = 0
        val INDEX_ONE = 1
        val INDEX_TWO = 2
        val INDEX_THREE = 3
        val INDEX_FOUR = 4
        val INDEX_FIVE = 5
        val INDEX_SIX = 6
        val INDEX_SEVEN = 7

        /**
         * Maps 0..original to -1..1: width 1080 turns 270 into 270/1080*2-1 = -0.5, and an
         * original of 0 gives 0.
         */
        fun normalize(value: Float, original: Float): Float = (if (original != 0f) value / original * 2 - 1 else 0f)
        // 值范围转换为 -1 to 1
        fun normalizeVertices(origin: FloatArray?, normalized: FloatArray?, width: Float, height: Float) {
            // x at even indices uses width and y at odd indices uses height; each slot is read and
            // written at the same index, so origin and normalized may be one array.
            if (origin == null || normalized == null) {
                return
            }
            if (origin.size < 8 || normalized.size < 8) {
                return
            }
            normalized[INDEX_ZERO] = normalize(origin[INDEX_ZERO], width)
            normalized[INDEX_ONE] = normalize(origin[INDEX_ONE], height)

            normalized[INDEX_TWO] = normalize(origin[INDEX_TWO], width)
            normalized[INDEX_THREE] = normalize(origin[INDEX_THREE], height)

            normalized[INDEX_SIX] = normalize(origin[INDEX_SIX], width)
            normalized[INDEX_SEVEN] = normalize(origin[INDEX_SEVEN], height)

            normalized[INDEX_FOUR] = normalize(origin[INDEX_FOUR], width)
            normalized[INDEX_FIVE] = normalize(origin[INDEX_FIVE], height)
        }
    }
}

/*
 * Draws a background layer into a framebuffer of size width by height and then composites the
 * incoming frame over it. The background is either the bitmap from setBitmap, scaled to cover the
 * output with its aspect ratio kept, or the flat colour from setBackgroundColor, and each of these
 * setters clears the other's state. The source frame is then placed either with the corners from
 * setTransform or fitted into the output, and in the fitted case FitListener receives those
 * corners. Both draws share one shader program, so each pass overwrites the uniforms that the
 * earlier pass left behind.
 */
package app.collage.filter

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.opengl.GLES20
import app.gl.frame.BitmapTexture
import app.gl.frame.GLContextManager
import app.gl.frame.GLFramebuffer
import app.gl.frame.TextureUtils
import app.gl.buffer.DirectFloatBuffer
import app.gl.buffer.Vec4
import java.util.Arrays
import photoeditor.collage.maker.photo.editor.R

class BackgroundFilter(var width: Int = 0, var height: Int = 0) :
    TextureFilter(R.raw.single_input_v, R.raw.background_f) {
    var inputTexture: BitmapTexture? = null
    var listener: FitListener? = null

    /**
     * Cached result of obtainMaxTextureSize; zero means it has not been queried yet.
     */
    private var maxTextureSize: Int = 0

    var backgroundTint: Vec4? = Vec4(1.0f, 1.0f, 1.0f, 1.0f)
    private val transparentTint = Vec4(1.0f, 1.0f, 1.0f, 0.0f)

    /**
     * Holds the cover-scaled quad from the last bitmap draw; it is kept after switching to a
     * colour, so the colour then fills the same area.
     */
    private var cropVertices: FloatArray = FloatArray(8)
    private var defaultVertices: FloatArray = FloatArray(8)
    private var outputVertices: FloatArray = FloatArray(8)
    private var transformVertices: FloatArray = FloatArray(8)
    private val backgroundColorKey: String = "backgroundColor"

    private val vertexCoords = floatArrayOf(-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f)
    private val textureCoords = floatArrayOf(0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f)

    init {
        maxTextureSize = obtainMaxTextureSize()
        program.uniforms.put("position", DirectFloatBuffer(vertexCoords))
        program.uniforms.put("inputTextureCoordinate", DirectFloatBuffer(textureCoords))
    }

    /**
     * Returns one eighth of GL_MAX_TEXTURE_SIZE, queried once and cached; a limit of 4096 yields
     * 512. The query runs from init, so constructing the filter needs a current GL context on the
     * calling thread.
     */
    fun obtainMaxTextureSize(): Int {
        if (maxTextureSize == 0) {
            val dims = IntArray(1)
            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, dims, 0)
            maxTextureSize = dims[0] / 4 / 2
        }
        return maxTextureSize
    }

    override fun filter(source: GLFramebuffer): GLFramebuffer {
        // If either dimension is zero, the output becomes a square of the cached size.
        if (width == 0 || height == 0) {
            width = obtainMaxTextureSize()
            height = obtainMaxTextureSize()
        }
        val fbo = GLContextManager.current().obtainFramebuffer(width, height)
        val texture = inputTexture
        if (texture != null) {
            program.uniforms.put("inputImageTexture", texture)
            // Covers the output with the bitmap by stretching one axis of the quad past the clip
            // range. For a 1000x500 output (scale 2) and an 800x800 bitmap (ratio 1), y is scaled
            // by 800 / (800 / 2) = 2, so the quad spans 1000x1000 pixels and its top and bottom
            // are cropped.
            val scale = width / height.toFloat()
            val ratio = texture.width / texture.height.toFloat()
            if (ratio >= scale) {
                scaleCoords(texture.width.toFloat() / (texture.height.toFloat() * scale), 0, vertexCoords, cropVertices)
            } else {
                scaleCoords(texture.height.toFloat() / (texture.width.toFloat() / scale), 1, vertexCoords, cropVertices)
            }
            program.uniforms.put("position", DirectFloatBuffer(cropVertices))
        } else {
            program.uniforms.put(backgroundColorKey, backgroundTint)
            if (Arrays.equals(cropVertices, defaultVertices)) {
                program.uniforms.put("position", DirectFloatBuffer(vertexCoords))
            } else {
                program.uniforms.put("position", DirectFloatBuffer(cropVertices))
            }
        }
        program.draw(fbo, GLES20.GL_TRIANGLE_STRIP, 4)
        program.uniforms.put(backgroundColorKey, transparentTint)
        program.uniforms.put("inputImageTexture", source)
        val sourceWidth = source.width
        val sourceHeight = source.height
        // With a scale of 1, scaleCoords copies the corners from setTransform into outputVertices
        // unchanged, whatever the offset.
        if (!Arrays.equals(transformVertices, defaultVertices)) {
            scaleCoords(1.0f, if (width >= height) 1 else 0, transformVertices, outputVertices)
        } else {
            TextureUtils.fitCoords(sourceWidth, sourceHeight, width, height, Matrix(), outputVertices)
            // Maps each fitted corner from clip space to a 0..2 range with y flipped: (-1, 1)
            // becomes (0, 0) and (1, -1) becomes (2, 2).
            listener?.let { cb ->
                val rawCoords = outputVertices.let { coords ->
                    if (coords.size != 8) null
                    else FloatArray(8).also { result ->
                        coords.forEachIndexed { index, value ->
                            result[index] = if (index % 2 == 0) value + 1 else 1 - value
                        }
                    }
                }
                cb.onFitted(rawCoords)
            }
        }
        // Slightly shrinks the output when the aspect ratios are close to each other.
        val sourceRatio = sourceWidth / sourceHeight.toFloat()
        val outputRatio = width / height.toFloat()
        // A 1000x800 source (1.25) and a 1200x1000 output (1.2) give 0.96, so every corner moves
        // toward the centre and 1.0 becomes 0.92. setScale without a pivot scales about the
        // clip-space origin.
        val ratioDifference = (outputRatio / sourceRatio).toDouble()
        if (ratioDifference in 0.9..1.1) {
            Matrix().also { matrix ->
                matrix.setScale(0.92f, 0.92f)
                matrix.mapPoints(outputVertices)
            }
        }
        program.uniforms.put("position", DirectFloatBuffer(outputVertices))
        GLES20.glEnable(GLES20.GL_BLEND)
        // Colour is blended as premultiplied over, src + dst * (1 - srcAlpha), while GL_ZERO,
        // GL_ONE keeps the background's alpha in the framebuffer.
        GLES20.glBlendFuncSeparate(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA, GLES20.GL_ZERO, GLES20.GL_ONE)
        program.draw(fbo, GLES20.GL_TRIANGLE_STRIP, 4)
        GLES20.glDisable(GLES20.GL_BLEND)
        return fbo
    }

    /**
     * Multiplies the x components (offset 0) or the y components (offset 1) by scale and copies
     * the rest unchanged; source and destination must both hold eight floats.
     */
    private fun scaleCoords(scale: Float, offset: Int, source: FloatArray, destination: FloatArray) {
        source.forEachIndexed { index, value ->
            destination[index] = if (index % 2 == offset) value * scale else value
        }
    }

    /**
     * Switches to a bitmap background and clears the colour tint.
     */
    fun setBitmap(bitmap: Bitmap) {
        inputTexture = BitmapTexture.wrap(bitmap)
        backgroundTint = null
    }

    /**
     * Copies eight corner floats and swaps the third and fourth points. A null array, or one of
     * any other length, leaves the stored corners unchanged.
     */
    fun setTransform(values: FloatArray?) {
        values?.takeIf { it.size == 8 }?.let { coords ->
            transformVertices[0] = coords[ElementDataProvider.INDEX_ZERO]
            ElementDataProvider.INDEX_ONE
            transformVertices[1] = coords[1]
            ElementDataProvider.INDEX_TWO
            transformVertices[2] = coords[2]
            ElementDataProvider.INDEX_THREE
            transformVertices[3] = coords[3]
            ElementDataProvider.INDEX_SIX
            transformVertices[4] = coords[6]
            ElementDataProvider.INDEX_SEVEN
            transformVertices[5] = coords[7]
            ElementDataProvider.INDEX_FOUR
            transformVertices[6] = coords[4]
            ElementDataProvider.INDEX_FIVE
            transformVertices[7] = coords[5]
        }
    }

    /** The corners set through setTransform; an array of zeros means the source is fitted. */
    var vertices: FloatArray
        get() = transformVertices
        set(value) {
            transformVertices = value
        }

    /** Fills the background with a colour. */
    fun setFitting(color: Int) = setBackgroundColor(color)

    /**
     * Switches to a colour background, converting each ARGB channel to the 0..1 range; 0x80FF0000
     * becomes (1, 0, 0, about 0.5).
     */
    fun setBackgroundColor(color: Int) {
        inputTexture = null
        backgroundTint = Vec4(
            Color.red(color) / 255.0f,
            Color.green(color) / 255.0f,
            Color.blue(color) / 255.0f,
            Color.alpha(color) / 255.0f
        )
    }

    interface FitListener {
        /**
         * Called from filter with the fitted corners each time the source is fitted rather than
         * transformed; the default does nothing.
         */
        fun onFitted(rawCoords: FloatArray?) {}
    }
}

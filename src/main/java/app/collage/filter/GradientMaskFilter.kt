/*
 * Renders a mask into a framebuffer the size of the incoming frame, drawing one quad between each
 * of three pairs of lines given in pixel coordinates. The top and bottom lines, and then the left
 * and right lines, are filled with a 100x100 gradient rendered by GradientMaskSource. The quad
 * between the top and left lines is filled from a white 100x100 frame. The source frame only
 * supplies the size and is recycled before drawing, and updateVertices rewrites the shared
 * maskPosition before each pass.
 */
package app.collage.filter

import android.graphics.PointF
import android.opengl.GLES20
import android.util.SizeF
import app.gl.frame.FrameSource
import app.gl.frame.GLContextManager
import app.gl.frame.GLFramebuffer
import app.gl.frame.ShaderProgram
import app.gl.buffer.DirectFloatBuffer
import app.gl.buffer.Vec4
import photoeditor.collage.maker.photo.editor.R

class GradientMaskFilter : ShaderResourceFilter(R.raw.single_input_v, R.raw.shape_mask_f) {
    private val gradientSource: GradientMaskSource = GradientMaskSource()
    /**
     * In the defaults, top matches bottom and left matches right, so each quad has zero area until
     * the lines are set.
     */
    var topLine: PointPair = PointPair(PointF(-5.0f, 0.0f), PointF(5.0f, 0.0f))
    var bottomLine: PointPair = PointPair(PointF(-5.0f, 0.0f), PointF(5.0f, 0.0f))
    var leftLine: PointPair = PointPair(PointF(-5.0f, 1.0f), PointF(5.0f, 1.0f))
    var rightLine: PointPair = PointPair(PointF(-5.0f, 1.0f), PointF(5.0f, 1.0f))

    private val maskPosition = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)
    /**
     * Given the order of maskPosition, v is 1 along the first line of a pass and 0 along the
     * second, while u runs from 0 at each line's end to 1 at its start.
     */
    private val maskTextureCoords = floatArrayOf(0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f, 0.0f)

    init {
        program.uniforms.put("inputTextureCoordinate", DirectFloatBuffer(maskTextureCoords))
    }

    private fun normalize(value: Float, total: Float): Float {
        // Converts a pixel coordinate to clip space: 250 of 1000 gives -0.5, and a zero total
        // gives 0.
        return if (total != 0.0f) value / total * 2 - 1 else 0.0f
    }

    override fun filter(source: GLFramebuffer): GLFramebuffer {
        val pairTop = topLine.copy()
        val pairBottom = bottomLine.copy()
        val pairLeft = leftLine.copy()
        val pairRight = rightLine.copy()
        val glFramebuffer = GLContextManager.current().obtainFramebuffer(source.width, source.height)
        source.recycle()
        val gradientFrame = gradientSource.getFrame()
        updateVertices(pairTop, pairBottom, SizeF(glFramebuffer.width.toFloat(), glFramebuffer.height.toFloat()))
        program.uniforms.put("inputImageTexture", gradientFrame.copy())
        program.uniforms.put("position", DirectFloatBuffer(maskPosition))
        program.draw(glFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4)
        updateVertices(pairLeft, pairRight, SizeF(glFramebuffer.width.toFloat(), glFramebuffer.height.toFloat()))
        program.uniforms.put("inputImageTexture", gradientFrame)
        program.uniforms.put("position", DirectFloatBuffer(maskPosition))
        program.draw(glFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4)
        val clearedFramebuffer = GLContextManager.current().obtainCleared(100, 100, Vec4(1.0f, 1.0f, 1.0f, 1.0f))
        updateVertices(pairTop, pairLeft, SizeF(glFramebuffer.width.toFloat(), glFramebuffer.height.toFloat()))
        program.uniforms.put("inputImageTexture", clearedFramebuffer)
        program.uniforms.put("position", DirectFloatBuffer(maskPosition))
        program.draw(glFramebuffer, GLES20.GL_TRIANGLE_STRIP, 4)
        return glFramebuffer
    }

    private fun updateVertices(pairTop: PointPair, pairBottom: PointPair, size: SizeF) {
        // Each line is ordered so that its start has the larger x, or the larger y when x is equal.
        var topStart = pairTop.startPoint
        var topEnd = pairTop.endPoint
        // For a top line from (0, 0) to (100, 0), the start becomes (100, 0) and the end becomes
        // (0, 0).
        if (topStart.x < topEnd.x || (!(topStart.x > topEnd.x) && topStart.y < topEnd.y)) {
            val swap = topStart
            topStart = topEnd
            topEnd = swap
        }
        var bottomStart = pairBottom.startPoint
        var bottomEnd = pairBottom.endPoint
        if (bottomStart.x < bottomEnd.x || (!(bottomStart.x > bottomEnd.x) && bottomStart.y < bottomEnd.y)) {
            val swap = bottomStart
            bottomStart = bottomEnd
            bottomEnd = swap
        }
        // Writes end, end, start, start, so the four corners form a triangle strip that spans from
        // one line to the other.
        maskPosition[0] = normalize(topEnd.x, size.width)
        maskPosition[1] = normalize(topEnd.y, size.height)
        maskPosition[2] = normalize(bottomEnd.x, size.width)
        maskPosition[3] = normalize(bottomEnd.y, size.height)
        maskPosition[4] = normalize(topStart.x, size.width)
        maskPosition[5] = normalize(topStart.y, size.height)
        maskPosition[6] = normalize(bottomStart.x, size.width)
        maskPosition[7] = normalize(bottomStart.y, size.height)
    }

    class GradientMaskSource : FrameSource {
        private val gradientFilter: ShaderProgram = ShaderProgram(R.raw.single_input_v, R.raw.gradient_mask_f)

        /**
         * Renders the gradient shader into a new 100x100 framebuffer on each call.
         */
        override fun getFrame(): GLFramebuffer {
            return GLContextManager.current().obtainFramebuffer(100, 100).also { frameBuffer ->
                gradientFilter.draw(frameBuffer, GLES20.GL_TRIANGLE_STRIP, 4)
            }
        }
    }
}

/*
 * Reshapes the mouth of each detected face with the lip_size_f shader. The size, width and height
 * levels decide whether filter draws at all. When any level is non-zero and the current source can
 * detect faces, filter loads 15 normalized landmark positions per face into shader uniforms and
 * draws a new framebuffer. Faces are processed in turn, and each draw reads the previous draw's
 * output, so every face is reshaped in one result.
 */
package app.filter.beauty

import android.graphics.PointF
import android.opengl.GLES20
import app.collage.filter.TextureFilter
import app.gl.frame.FaceDetectable
import app.gl.frame.FilterRunner
import app.gl.frame.GLContextManager
import app.gl.frame.GLFramebuffer
import photoeditor.collage.maker.photo.editor.R

class MouthShapeFilter : TextureFilter(R.raw.single_input_v, R.raw.lip_size_f) {

    @JvmField
    var mouthSize = 0.0f
    /**
     * mouthWidth and mouthHeight are plain fields. Assigning them changes only the skip check in
     * filter, while their uniforms are written only in init.
     */
    @JvmField
    var mouthWidth = 0.0f
    @JvmField
    var mouthHeight = 0.0f

    /**
     * Reused for every face; its 15 entries feed the uniforms location0 to location14.
     */
    private val landmarks = arrayOfNulls<PointF>(15)

    /**
     * Starts with all levels at zero, so filter passes frames through unchanged until a level is
     * set.
     */
    init {

        for (i in 0 until 15) {
            this.landmarks[i] = PointF(0.0f, 0.0f)
        }
        mouthHeight = 0.0f
        program.uniforms["mouthHeightLevel"] = -0.0f
        setMouthSize(0.0f)
        mouthWidth = 0.0f
        program.uniforms["mouthWidthLevel"] = -0.0f
    }


    /**
     * Maps a percentage level to a negated, scaled uniform; for example, 50 gives -0.35.
     */
    fun setMouthSize(level: Float) {
        mouthSize = level
        program.uniforms["mouthSizeLevel"] = -level / 100.0f * 0.7f
    }

    override fun filter(framebuffer: GLFramebuffer): GLFramebuffer {
        var output: GLFramebuffer? = null

        // With all levels at zero, the input is returned without a draw.
        if (mouthSize == 0.0f && mouthWidth == 0.0f && mouthHeight == 0.0f) {
            return framebuffer
        }

        // Landmarks need a face-detecting source; any other source leaves the frame unchanged.
        if (FilterRunner.currentSource() !is FaceDetectable) {
            return framebuffer
        }

        val source = FilterRunner.currentSource() as FaceDetectable
        val result = source.detect()
        if (result.faces.size <= 0) {
            return framebuffer
        }

        var texture = framebuffer

        val width = framebuffer.width
        val height = framebuffer.height

        val fWidth = width.toFloat()
        val fHeight = height.toFloat()

        for (face in result.faces) {

            val copy = face.copy()

            // Each point is divided by the frame size to give texture coordinates; for example, x
            // 200 in a 400-wide frame gives 0.5.
            this.landmarks[0]!!.x = copy.getPoint(74).x / fWidth
            this.landmarks[0]!!.y = copy.getPoint(74).y / fHeight

            this.landmarks[1]!!.x = copy.getPoint(77).x / fWidth
            this.landmarks[1]!!.y = copy.getPoint(77).y / fHeight

            this.landmarks[2]!!.x = copy.getPoint(84).x / fWidth
            this.landmarks[2]!!.y = copy.getPoint(84).y / fHeight

            this.landmarks[3]!!.x = copy.getPoint(90).x / fWidth
            this.landmarks[3]!!.y = copy.getPoint(90).y / fHeight

            this.landmarks[4]!!.x = copy.getPoint(87).x / fWidth
            this.landmarks[4]!!.y = copy.getPoint(87).y / fHeight

            this.landmarks[5]!!.x = copy.getPoint(93).x / fWidth
            this.landmarks[5]!!.y = copy.getPoint(93).y / fHeight

            this.landmarks[6]!!.x = copy.getPoint(16).x / fWidth
            this.landmarks[6]!!.y = copy.getPoint(16).y / fHeight

            this.landmarks[7]!!.x = copy.getPoint(46).x / fWidth
            this.landmarks[7]!!.y = copy.getPoint(46).y / fHeight

            this.landmarks[8]!!.x = copy.getPoint(49).x / fWidth
            this.landmarks[8]!!.y = copy.getPoint(49).y / fHeight

            // Some entries are midpoints of two landmarks; for example, x values 100 and 120 in a
            // 400-wide frame give 0.275.
            this.landmarks[9]!!.x = (copy.getPoint(85).x + copy.getPoint(86).x) * 0.5f / fWidth
            this.landmarks[9]!!.y = (copy.getPoint(85).y + copy.getPoint(86).y) * 0.5f / fHeight

            this.landmarks[10]!!.x = (copy.getPoint(94).x + copy.getPoint(95).x) * 0.5f / fWidth
            this.landmarks[10]!!.y = (copy.getPoint(94).y + copy.getPoint(95).y) * 0.5f / fHeight

            this.landmarks[11]!!.x = (copy.getPoint(89).x + copy.getPoint(88).x) * 0.5f / fWidth
            this.landmarks[11]!!.y = (copy.getPoint(89).y + copy.getPoint(88).y) * 0.5f / fHeight

            this.landmarks[12]!!.x = (copy.getPoint(91).x + copy.getPoint(92).x) * 0.5f / fWidth
            this.landmarks[12]!!.y = (copy.getPoint(91).y + copy.getPoint(92).y) * 0.5f / fHeight

            this.landmarks[13]!!.x = copy.getPoint(98).x / fWidth
            this.landmarks[13]!!.y = copy.getPoint(98).y / fHeight

            this.landmarks[14]!!.x = copy.getPoint(102).x / fWidth
            this.landmarks[14]!!.y = copy.getPoint(102).y / fHeight

            for (i in 0 until this.landmarks.size) {
                val key = "location$i"
                val targetLand = this.landmarks[i]
                this.program.uniforms[key] = targetLand
            }


            // A fresh framebuffer is obtained per face, with the previous result as input, so each
            // face is applied on top of the ones before it.
            output = GLContextManager.current().obtainFramebuffer(width, height)
            this.program.uniforms["inputImageTexture"] = texture
            this.program.draw(output, GLES20.GL_TRIANGLE_STRIP, 4)
            texture = output

        }

        // output is non-null whenever a face was drawn; otherwise the input is returned.
        return output ?: framebuffer
    }

}

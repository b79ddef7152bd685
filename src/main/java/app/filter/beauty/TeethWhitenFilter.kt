/*
 * Whitens the teeth in each detected face whose mouth is open enough, using a lookup-table shader.
 * The LUT is loaded once from app assets in init, and setIntensity controls both the strength and
 * whether filter runs. filter first copies the whole frame into a new framebuffer with a
 * pass-through program. It then draws the whitened mouth region of each qualifying face on top
 * with whitenProgram, recycles the input and returns the new framebuffer.
 */
package app.filter.beauty

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import app.collage.filter.TextureFilter
import app.gl.frame.BitmapTexture
import app.gl.frame.FaceDetectable
import app.gl.frame.FilterRunner
import app.gl.frame.GLContextManager
import app.gl.frame.GLFramebuffer
import app.gl.frame.ShaderProgram
import com.elmerio.photoeditor.PhotoApplication
import photoeditor.collage.maker.photo.editor.R
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.math.abs

class TeethWhitenFilter : TextureFilter(R.raw.single_input_v, R.raw.pass_through_f) {

    private var lutTexture: BitmapTexture? = null

    /**
     * A second program that draws only the mouth polygon; the inherited program just copies the
     * frame.
     */
    private val whitenProgram = ShaderProgram(R.raw.single_input_v, R.raw.white_teeth_f)

    /**
     * Scratch buffer of 8 (x, y) points, reused for every face.
     */
    private val coords = FloatArray(16)

    private var intensity = 0.0f

    init {
        val path = "file:///android_asset/filters/teeth/whiteTeethLut.png"
        var bitmap: Bitmap? = null
        // The path is a fixed asset URI, so the asset branch runs with the prefix stripped,
        // opening filters/teeth/whiteTeethLut.png; use closes the stream.
        if (path.startsWith("file:///android_asset/")) {
            try {
                val assets = PhotoApplication.instance.assets
                bitmap = assets.open(path.substring("file:///android_asset/".length)).use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                // 读取失败时 bitmap 保持为 null
            }
        } else {
            try {
                bitmap = BitmapFactory.decodeStream(FileInputStream(path))
            } catch (e: FileNotFoundException) {
                // 读取失败时 bitmap 保持为 null
            }
        }
        // If reading failed, the bitmap stays null; filter returns the frame unchanged when
        // lutTexture is null.
        this.lutTexture = BitmapTexture.wrap(bitmap)
        setIntensity(0.0f)
    }

    /**
     * The level is a percentage; for example, 40 gives an intensity uniform of 0.4, and 0 makes
     * filter return its input untouched.
     */
    fun setIntensity(level: Float) {
        this.intensity = level
        this.whitenProgram.uniforms["intensity"] = level / 100.0f
    }

    override fun filter(framebuffer: GLFramebuffer): GLFramebuffer {
        if (intensity == 0.0f) {
            return framebuffer
        }

        if (FilterRunner.currentSource() !is FaceDetectable) {
            return framebuffer
        }
        val source = FilterRunner.currentSource() as FaceDetectable
        val result = source.detect()
        if (result.faces.size <= 0) {
            return framebuffer
        }


        val lutTexture = this.lutTexture ?: return framebuffer


        val width = framebuffer.width
        val height = framebuffer.height

        val fWidth = width.toFloat()
        val fHeight = height.toFloat()

        val whitenOutput = GLContextManager.current().obtainFramebuffer(width, height)
        // The full frame is copied first, so pixels outside each mouth region come through
        // unchanged.
        this.program.uniforms["inputImageTexture"] = framebuffer.copy()
        this.program.draw(whitenOutput, GLES20.GL_TRIANGLE_STRIP, 4)


        this.whitenProgram.uniforms["lookupTexture"] = lutTexture

        for (face in result.faces) {

            val copy = face.copy()

            val innerDistance = abs(copy.getPoint(96).x - copy.getPoint(100).x)  //内嘴唇距离
            // Ratio of mouth opening to mouth width; for example, a 3-pixel gap over a 60-pixel
            // width gives 0.05, which is above the 0.015 threshold. A zero width gives Infinity or
            // NaN under float division, which passes or fails the test respectively.
            val toothLevel = abs(copy.getPoint(98).y - copy.getPoint(102).y) / innerDistance


            if (toothLevel > 0.015) {

                // Each face samples a fresh copy of the original input, not whitenOutput.
                this.whitenProgram.uniforms["inputImageTexture"] = framebuffer.copy()

                // The eight points in this fixed order form the triangle strip drawn below;
                // changing the order changes the drawn shape.
                coords[0] = copy.getPoint(96).x / fWidth
                coords[1] = copy.getPoint(96).y / fHeight

                coords[2] = copy.getPoint(103).x / fWidth
                coords[3] = copy.getPoint(103).y / fHeight

                coords[4] = copy.getPoint(97).x / fWidth
                coords[5] = copy.getPoint(97).y / fHeight

                coords[6] = copy.getPoint(102).x / fWidth
                coords[7] = copy.getPoint(102).y / fHeight


                coords[8] = copy.getPoint(98).x / fWidth
                coords[9] = copy.getPoint(98).y / fHeight

                coords[10] = copy.getPoint(101).x / fWidth
                coords[11] = copy.getPoint(101).y / fHeight

                coords[12] = copy.getPoint(99).x / fWidth
                coords[13] = copy.getPoint(99).y / fHeight

                coords[14] = copy.getPoint(100).x / fWidth
                coords[15] = copy.getPoint(100).y / fHeight

                // Copied before the in-place conversion below, so the texture coordinates stay in
                // the 0 to 1 range.
                this.whitenProgram.uniforms["inputTextureCoordinate"] = coords.copyOf()


                // Maps texture space to clip space; for example, 0.25 becomes -0.5.
                for (i in 0..15) {
                    coords[i] = coords[i] * 2.0f - 1.0f
                }

                this.whitenProgram.uniforms["position"] = coords.copyOf()

                // Draws 8 vertices over whitenOutput, leaving the rest of the copied frame as it
                // is.
                this.whitenProgram.draw(whitenOutput, GLES20.GL_TRIANGLE_STRIP, 8)

            }

        }

        // The input is recycled here, so callers must not use it after filter returns a new
        // framebuffer; the early returns hand it back untouched.
        framebuffer.recycle()

        return whitenOutput
    }

}

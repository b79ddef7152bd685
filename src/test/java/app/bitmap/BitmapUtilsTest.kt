package app.bitmap

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import com.elmerio.photoeditor.PhotoApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/** Text drawn to a bitmap and the watermark stamped on a saved picture, checked on real pixels. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapUtilsTest {

    private fun paint() = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 40f }

    private fun inkedRows(bitmap: Bitmap) = (0 until bitmap.height).filter { y ->
        (0 until bitmap.width).any { x -> Color.alpha(bitmap.getPixel(x, y)) > 0 }
    }

    @Test
    fun rendersTextToABitmapOfItsMeasuredSize() {
        val paint = paint()
        val text = BitmapUtils.renderTextToBitmap(paint, "Hello\nWorld", 1000f)!!
        val size = BitmapUtils.measureMultiline(paint, "Hello\nWorld", 1000f)
        assertEquals(size.width, text.width)
        assertEquals(size.height, text.height)
        val rows = inkedRows(text)
        assertTrue(rows.isNotEmpty())
        // Two lines: ink lies in both the upper and the lower half.
        assertTrue(rows.any { it < text.height / 2 } && rows.any { it > text.height / 2 })
    }

    @Test
    fun wrapsLongLinesAndGivesNoBitmapForEmptyText() {
        val paint = paint()
        val one = BitmapUtils.measureMultiline(paint, "wrap this text", 10000f)
        val wrapped = BitmapUtils.measureMultiline(paint, "wrap this text", paint.measureText("wrap "))
        assertTrue(wrapped.height > one.height)
        assertTrue(wrapped.width < one.width)
        assertNull(BitmapUtils.renderTextToBitmap(paint, "", 1000f))
    }

    @Test
    fun stampsTheWatermarkBottomLeftOnACopy() {
        val photo = Bitmap.createBitmap(1500, 1500, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
        val marked = BitmapUtils.addWatermark(photo)
        val mark = BitmapUtils.decodeResourceNoScale(PhotoApplication.instance.resources, R.drawable.watermark)
        val margin = ScreenUtils.dpToPx(16f)
        val bottom = 1500 - ScreenUtils.dpToPx(12f)
        // At a shorter side of 1500 px the watermark is drawn at its own size.
        assertEquals(mark.getPixel(mark.width / 2, mark.height / 2), marked.getPixel(margin + mark.width / 2, bottom - mark.height / 2))
        assertEquals(Color.WHITE, marked.getPixel(750, 750))
        assertEquals(Color.WHITE, marked.getPixel(margin + mark.width / 2, bottom - mark.height - 4))
        assertEquals(Color.WHITE, photo.getPixel(margin + mark.width / 2, bottom - mark.height / 2))
    }
}

package com.elmerio.photoeditor.edit.ui.crop

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.ui.crop.view.UCropView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photo.crop.callback.BitmapCallback
import photo.crop.ratio.RatioNames
import photo.crop.state.CropState
import photo.crop.task.CropBitmapTask
import java.time.Duration

/** The crop views as CropEditorFragment drives UCropView (its flip: CropEditorFragmentTest): ratio, free frame, turns and mirror, checked pixel by pixel. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class UCropViewTest {

    private class Result : BitmapCallback {
        var bitmap: Bitmap? = null
        var completed = false
        override fun onBitmapReady(bitmap: Bitmap) { this.bitmap = bitmap }
        override fun onComplete() { completed = true }
    }

    /** 200x100: red top-left, blue top-right, green bottom-left, yellow bottom-right. */
    private fun quadrants(): Bitmap {
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 100) {
            bitmap.setPixel(x, y, if (y < 50) (if (x < 100) Color.RED else Color.BLUE) else (if (x < 100) Color.GREEN else Color.YELLOW))
        }
        return bitmap
    }

    private fun cropView(ratio: Float = 1f): UCropView {
        val view = UCropView(ApplicationProvider.getApplicationContext<Context>(), null)
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 400)
        view.setImageBitmap(quadrants())
        view.setAspectRatio(ratio)
        return view
    }

    private fun await(result: Result): Result {
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result.bitmap != null || result.completed) break
            Thread.sleep(10)
        }
        return result
    }

    private fun crop(view: UCropView): Bitmap {
        val result = Result()
        view.setCropState(result)
        return await(result).bitmap!!
    }

    /** Corners of a square result: top-left, top-right, bottom-left, bottom-right. */
    private fun corners(bitmap: Bitmap) = listOf(bitmap.getPixel(10, 10), bitmap.getPixel(bitmap.width - 10, 10),
            bitmap.getPixel(10, bitmap.height - 10), bitmap.getPixel(bitmap.width - 10, bitmap.height - 10))

    @Test
    fun cropsTheCentreSquareAtTheChosenRatio() {
        val out = crop(cropView())
        assertEquals(100, out.width)
        assertEquals(100, out.height)
        assertEquals(listOf(Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW), corners(out))
    }

    @Test
    fun rotatesAQuarterTurnClockwise() {
        val view = cropView()
        view.animateRotateAndScale()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(90f, view.rotation, 0.01f)
        assertEquals(listOf(Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE), corners(crop(view)))
    }

    @Test
    fun aRulerTurnIsZoomedToFillTheCropWhenTheRulerStops() {
        val view = cropView()
        view.setRotateAngleWitoutAdjust(10f)
        view.setRotateAngleWitoutAdjust(20f)
        view.updateCropBounds()
        val out = crop(view)
        assertEquals(out.width, out.height)
        assertEquals(listOf(255, 255, 255, 255), corners(out).map { Color.alpha(it) })
    }

    @Test
    fun aCornerDraggedInAFreeCropCropsWhatTheFrameHolds() {
        // The free frame is the picture's 2:1, 400 x 200 from y 100; its top-left corner is dragged to the middle.
        val view = cropView(0f)
        view.enableFreestyleCrop()
        drag(view, 0f, 0.25f, 0.5f, 0.25f)
        assertEquals(listOf(Color.BLUE, Color.BLUE, Color.YELLOW, Color.YELLOW), corners(crop(view)))
    }

    @Test
    fun mirrors() {
        val mirror = cropView()
        mirror.resetCropState()
        assertEquals(listOf(Color.BLUE, Color.RED, Color.YELLOW, Color.GREEN), corners(crop(mirror)))
    }

    @Test
    fun cropOutsideTheImageEndsWithoutABitmap() {
        val result = Result()
        val state = CropState(RectF(0f, 0f, 400f, 400f), RectF(0f, 0f, 200f, 100f), 1f, 0f)
        CropBitmapTask(quadrants(), state, result, Matrix(), 0f).execute()
        await(result)
        assertTrue(result.completed)
        assertNull(result.bitmap)
    }

    @Test
    fun ratioNamesTellSharedRatiosApartByType() {
        val names = RatioNames()
        assertEquals("free", names.findRatioName(0f, "ins_square"))
        assertEquals("ins_square", names.findRatioName(1f, "ins_square"))
        assertEquals("1:1", names.findRatioName(1f, "1:1"))
        assertEquals("9:16", names.findRatioName(0.5625f, "free"))
        assertEquals("", names.findRatioName(1.1f, "free"))
        assertTrue(names.isFreeRatio(names.ratioKeys[0]))
    }
}

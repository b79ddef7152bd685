package com.elmerio.photoeditor.edit.ui.crop

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.ui.crop.widget.RulerView
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/** The crop page opened from the editor's menu: a flip is saved as the next edit, a ruler turn fills the crop. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CropEditorFragmentTest {

    @Test
    fun flipIsSavedAsTheNextEdit() {
        // Red over blue.
        val activity = openEditor(Color.RED, width = 40, height = 30) { photo ->
            for (x in 0 until 40) for (y in 15 until 30) photo.setPixel(x, y, Color.BLUE)
        }
        val page = openTool(activity, MenuType.MENU_CROP) as CropEditorFragment

        // The Rotate tab, its fourth item (the vertical flip), then Apply.
        tap(shownText(page.requireView(), context().getString(R.string.text_rotate)))
        val rotations = page.binding.rotateRecyclerView
        idleUntil { rotations.findViewHolderForAdapterPosition(3) != null }
        tap(rotations.findViewHolderForAdapterPosition(3)!!.itemView)
        tap(shownText(page.requireView(), context().getString(R.string.layout_apply)))
        idleUntil { activity.viewModel.currentIndex.value == 1 }

        val flipped = activity.viewModel.currentBitmap.value!!
        assertEquals(1, activity.viewModel.currentIndex.value)
        assertEquals(Color.BLUE, flipped.getPixel(flipped.width / 2, 2))
        assertEquals(Color.RED, flipped.getPixel(flipped.width / 2, flipped.height - 3))
    }

    @Test
    fun aRulerTurnWhoseGestureIsCancelledStillFillsTheSavedCrop() {
        val activity = openEditor(Color.RED, width = 40, height = 30)
        val page = openTool(activity, MenuType.MENU_CROP) as CropEditorFragment
        tap(shownText(page.requireView(), context().getString(R.string.text_rotate)))
        val ruler = page.requireView().findViewById<RulerView>(R.id.ruler_view)
        idleUntil { ruler.isShown }

        // A finger turns the ruler a third of its width to the left, and the gesture ends in a cancel (taken over by
        // a parent), not a lift.
        val place = IntArray(2).also { ruler.getLocationInWindow(it) }
        val y = place[1] + ruler.height * 0.8f
        val start = SystemClock.uptimeMillis()
        val events = listOf(MotionEvent.ACTION_DOWN to 0f) + (1..10).map { MotionEvent.ACTION_MOVE to it / 10f } +
            listOf(MotionEvent.ACTION_CANCEL to 1f)
        events.forEachIndexed { i, (action, f) ->
            val event = MotionEvent.obtain(start, start + i * 20L, action, place[0] + ruler.width * (0.7f - f / 3), y, 0)
            ruler.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()

        tap(shownText(page.requireView(), context().getString(R.string.layout_apply)))
        idleUntil { activity.viewModel.currentIndex.value == 1 }
        // The turned picture is zoomed to fill the crop: its corners are the photo's, not empty.
        val saved = activity.viewModel.currentBitmap.value!!
        assertEquals(listOf(Color.RED, Color.RED, Color.RED, Color.RED), listOf(saved.getPixel(1, 1),
            saved.getPixel(saved.width - 2, 1), saved.getPixel(1, saved.height - 2), saved.getPixel(saved.width - 2, saved.height - 2)))
    }
}

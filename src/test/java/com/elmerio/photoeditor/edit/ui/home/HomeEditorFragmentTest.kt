package com.elmerio.photoeditor.edit.ui.home

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.shown
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import java.time.Duration

/** The editor's home page: undo, redo, compare, its feature menu's routes and leaving the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeEditorFragmentTest {

    private fun edited() = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }

    /** Puts a finger on [view] and holds it there past the long-press time; returns the lift. */
    private fun hold(view: View): () -> Unit {
        val place = IntArray(2).also { view.getLocationInWindow(it) }
        val x = place[0] + view.width / 2f
        val y = place[1] + view.height / 2f
        val down = SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return { view.rootView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0)) }
    }

    @Test
    fun undoRedoAndCompareMoveThroughTheHistory() {
        val activity = openEditor(Color.BLUE)
        val home = home(activity)
        val original = activity.viewModel.getOriginalBitmap()
        val edited = edited()
        // As a tool's save adds its picture.
        activity.viewModel.addEdit(edited, null, "filter", emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(edited, shown(home))

        tap(home.binding.homeUndo)
        assertSame(original, shown(home))
        assertEquals(false, activity.viewModel.canUndo.value)
        tap(home.binding.homeRedo)
        assertSame(edited, shown(home))
        assertEquals(false, activity.viewModel.canRedo.value)

        // Holding the picture shows the original; lifting the finger shows the edit again.
        val lift = hold(home.binding.showImg)
        assertSame(original, shown(home))
        lift()
        assertSame(edited, shown(home))
    }

    @Test
    fun aNewEditAfterUndoDropsTheRedoSteps() {
        val model = openEditor(Color.WHITE).viewModel
        model.addEdit(edited(), null, "crop", emptyList())
        model.undo()
        model.undo()
        assertEquals(0, model.currentIndex.value)
        val second = edited()
        model.addEdit(second, null, "text", emptyList())
        assertEquals(1, model.currentIndex.value)
        assertEquals(false, model.canRedo.value)
        assertEquals(listOf("none", "text"), model.getUndoEditTypes())
        assertSame(second, model.getLastBitmap())
    }

    @Test
    fun menuRoutesEachFeatureToItsAction() {
        val home = home(openEditor(Color.GRAY))
        assertEquals(R.id.action_homeEditorFragment_to_textEditorFragment, home.getFeatureActionId(MenuType.MENU_TEXT))
        // Portrait has no branch of its own and keeps the default action.
        assertEquals(R.id.action_homeEditorFragment_to_inspirationPortraitFragment, home.getFeatureActionId(MenuType.MENU_PORTRAIT))
    }

    @Test
    fun leavingAsksFirstOnlyWhenThereAreChanges() {
        val activity = openEditor(Color.BLACK)
        val home = home(activity)
        activity.viewModel.addEdit(edited(), null, "filter", emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        tap(home.requireView().findViewById(R.id.home_exit))
        assertTrue(home.discardDialog!!.isShowing)
        assertFalse(activity.isFinishing)

        home.discardDialog!!.dismiss()
        activity.viewModel.setModified(false)
        tap(home.requireView().findViewById(R.id.home_exit))
        assertTrue(activity.isFinishing)
        // Opened from the home page's photo button, the editor returns to the picker.
        assertEquals(PhotoPickActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

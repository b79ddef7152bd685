package com.elmerio.photoeditor.edit.ui.home

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.MotionEvent
import app.editor.home.CompareButtonListener
import app.editor.home.HomeEditorTouchHandler
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.photo
import com.elmerio.photoeditor.edit.shown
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

/** The editor's home page: undo, redo, compare, its feature menu's routes and leaving the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeEditorFragmentTest {

    private fun edited() = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }

    @Test
    fun undoRedoAndCompareMoveThroughTheHistory() {
        val activity = openEditor(photo("blue.png", Color.BLUE))
        val home = home(activity)
        val original = activity.viewModel.getOriginalBitmap()
        val edited = edited()
        activity.viewModel.addEdit(edited, null, "filter", emptyList())
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(edited, shown(home))

        home.clickOnUndo()
        assertSame(original, shown(home))
        assertEquals(false, activity.viewModel.canUndo.value)
        home.clickOnRedo()
        assertSame(edited, shown(home))
        assertEquals(false, activity.viewModel.canRedo.value)

        // A long press on the picture shows the original; the release shows the edit again.
        val press = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5f, 5f, 0)
        CompareButtonListener(home).invoke(press)
        assertSame(original, shown(home))
        HomeEditorTouchHandler(home).invoke(press)
        assertSame(edited, shown(home))
    }

    @Test
    fun aNewEditAfterUndoDropsTheRedoSteps() {
        val model = openEditor(photo("white.png", Color.WHITE)).viewModel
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
        val home = home(openEditor(photo("routes.png", Color.GRAY)))
        assertEquals(R.id.action_homeEditorFragment_to_textEditorFragment, home.getFeatureActionId(MenuType.MENU_TEXT))
        // Portrait has no branch of its own and keeps the default action.
        assertEquals(R.id.action_homeEditorFragment_to_inspirationPortraitFragment, home.getFeatureActionId(MenuType.MENU_PORTRAIT))
    }

    @Test
    fun leavingAsksFirstOnlyWhenThereAreChanges() {
        val activity = openEditor(photo("exit.png", Color.BLACK))
        val home = home(activity)
        activity.viewModel.addEdit(edited(), null, "filter", emptyList())
        home.onHide()
        assertTrue(home.discardDialog!!.isShowing)
        assertFalse(activity.isFinishing)

        activity.viewModel.setModified(false)
        home.onHide()
        assertTrue(activity.isFinishing)
        // Opened from the home page's photo button, the editor returns to the picker.
        assertEquals(PhotoPickActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

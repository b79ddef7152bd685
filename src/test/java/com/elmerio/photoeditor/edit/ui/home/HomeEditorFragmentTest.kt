package com.elmerio.photoeditor.edit.ui.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import android.view.View
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.current
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.hold
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.ui.crop.CropEditorFragment
import com.elmerio.photoeditor.edit.shown
import com.elmerio.photoeditor.shownText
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

/** The editor's home page: undo, redo, compare, its feature menu's routes and leaving the editor. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeEditorFragmentTest {

    private fun edited() = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }

    /** An edit as a user makes one: the crop tool's vertical flip, applied; back on the editor's home. */
    private fun flip(activity: EditActivity): Bitmap {
        val crop = openTool(activity, MenuType.MENU_CROP) as CropEditorFragment
        tap(shownText(crop.requireView(), context().getString(R.string.text_rotate)))
        val rotations = crop.binding.rotateRecyclerView
        idleUntil { rotations.findViewHolderForAdapterPosition(3) != null }
        tap(rotations.findViewHolderForAdapterPosition(3)!!.itemView)
        tap(shownText(crop.requireView(), context().getString(R.string.layout_apply)))
        idleUntil { activity.viewModel.currentIndex.value == 1 && current(activity) is HomeEditorFragment }
        return activity.viewModel.currentBitmap.value!!
    }

    @Test
    fun undoRedoAndCompareMoveThroughTheHistory() {
        val activity = openEditor(Color.BLUE)
        val original = activity.viewModel.getOriginalBitmap()
        val edited = flip(activity)
        val home = home(activity)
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
    fun aDraggedPictureSmallerThanTheViewSettlesCentred() {
        val image = home(openEditor(Color.BLUE)).binding.showImg
        drag(image, 0.5f, 0.5f, 0.7f, 0.5f)
        val shownAt = RectF(0f, 0f, 40f, 30f).also { image.imageMatrix.mapRect(it) }
        assertEquals(image.width / 2f, shownAt.centerX(), 0.01f)
        assertEquals(image.height / 2f, shownAt.centerY(), 0.01f)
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
    fun leavingAsksFirstOnlyWhenThereAreChanges() {
        // Unchanged, the exit leaves at once; opened from the home page's photo button, the editor returns to the picker.
        val unchanged = openEditor(Color.BLACK)
        tap(unchanged.findViewById(R.id.home_exit))
        assertTrue(unchanged.isFinishing)
        assertEquals(PhotoPickActivity::class.java.name, shadowOf(unchanged).nextStartedActivity.component!!.className)

        // Changed, it asks: Cancel stays, Discard leaves.
        val activity = openEditor(Color.BLACK)
        flip(activity)
        val home = home(activity)
        tap(home.requireView().findViewById(R.id.home_exit))
        assertTrue(home.discardDialog!!.isShowing)
        tap(home.discardDialog!!.findViewById<View>(R.id.tv_cancel)!!)
        assertFalse(home.discardDialog!!.isShowing)
        assertFalse(activity.isFinishing)
        tap(home.requireView().findViewById(R.id.home_exit))
        tap(home.discardDialog!!.findViewById<View>(R.id.tv_discard)!!)
        assertTrue(activity.isFinishing)
        assertEquals(PhotoPickActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

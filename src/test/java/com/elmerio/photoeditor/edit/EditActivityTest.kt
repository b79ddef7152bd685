package com.elmerio.photoeditor.edit

import android.graphics.Color
import app.editor.EditViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.elmerio.photoeditor.devicePhotos
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.openPicker
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.main.PhotoPickFragment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** Opens a device photo in the editor from the picker. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditActivityTest {

    @Test
    fun tappedPhotoShowsOnTheEditorHome() {
        val activity = openEditor(Color.RED, width = 40, height = 30)
        assertEquals(EditViewModel.SUCCESS, activity.viewModel.saveStatus.value)
        val bitmap = shown(home(activity))
        assertEquals(40, bitmap.width)
        assertEquals(30, bitmap.height)
        assertEquals(Color.RED, bitmap.getPixel(20, 15))
    }

    @Test
    fun unreadablePhotoShowsTheExitDialog() {
        val photo = devicePhotos(Color.RED).single()
        forgetFileProviderRoots()
        val picker = openPicker()
        val grid = (picker.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment).binding.recyclerView
        idleUntil { grid.findViewHolderForAdapterPosition(1)?.itemView?.let(::hasLabel) == true }
        // The photo's file goes (another app deletes it) while its cell still shows it; then the user taps it.
        assertTrue(photo.file.delete())
        tap(grid.findViewHolderForAdapterPosition(1)!!.itemView)
        val activity = follow(picker, EditActivity::class.java)
        idleUntil { activity.viewModel.saveStatus.value != EditViewModel.RUNNING }
        assertEquals(EditViewModel.FAILURE, activity.viewModel.saveStatus.value)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}

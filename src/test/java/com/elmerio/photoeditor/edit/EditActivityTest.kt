package com.elmerio.photoeditor.edit

import android.app.Activity
import android.graphics.Color
import app.editor.EditViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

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
        // As the picker starts the editor, on a photo whose file is gone.
        forgetFileProviderRoots()
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditActivity.startWithPath(picker, File(context().filesDir, "missing.jpg").path, "home_photo", "edit page")
        val activity = Robolectric.buildActivity(EditActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        idleUntil { activity.viewModel.saveStatus.value != EditViewModel.RUNNING }
        assertEquals(EditViewModel.FAILURE, activity.viewModel.saveStatus.value)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}

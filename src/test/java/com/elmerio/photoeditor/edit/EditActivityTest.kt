package com.elmerio.photoeditor.edit

import android.graphics.Color
import app.editor.EditViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Opens a photo in the editor as the picker does. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditActivityTest {

    @Test
    fun openPhotoShowsItOnTheEditorHome() {
        val activity = openEditor(photo("red.png", Color.RED))
        assertEquals(EditViewModel.SUCCESS, activity.viewModel.saveStatus.value)
        val bitmap = shown(home(activity))
        assertEquals(40, bitmap.width)
        assertEquals(30, bitmap.height)
        assertEquals(Color.RED, bitmap.getPixel(20, 15))
        // A PNG may hold transparency, so the editor keeps it as such.
        assertTrue(activity.viewModel.isTransparentImage())
    }

    @Test
    fun unreadablePhotoShowsTheExitDialog() {
        val activity = openEditor(File(context().filesDir, "missing.jpg").path)
        assertEquals(EditViewModel.FAILURE, activity.viewModel.saveStatus.value)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }
}

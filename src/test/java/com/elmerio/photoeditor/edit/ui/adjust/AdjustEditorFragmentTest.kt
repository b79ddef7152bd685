package com.elmerio.photoeditor.edit.ui.adjust

import android.graphics.Color
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.current
import com.elmerio.photoeditor.edit.home
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.photo
import com.elmerio.photoeditor.edit.ui.adjust.widget.CustomSeekBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/** Adjust: a slider moves one feature's level, and save adds the adjusted picture to the history. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdjustEditorFragmentTest {

    private fun openAdjust(activity: EditActivity): AdjustEditorFragment {
        home(activity).routeToEditor(R.id.action_homeEditorFragment_to_adjustEditorFragment)
        idleUntil { current(activity) is AdjustEditorFragment }
        return current(activity) as AdjustEditorFragment
    }

    private fun slide(adjust: AdjustEditorFragment, feature: String, level: Int) {
        adjust.onItemClick(null, adjust.menuItems.indexOfFirst { it.editorMenu.text == feature })
        val seekBar = adjust.requireView().findViewById<CustomSeekBar>(R.id.seek_bar)
        adjust.onProgressChanged(seekBar, level)
        adjust.onStopTrackingTouch(seekBar)
    }

    @Test
    fun brightnessIsSavedAsAnAdjustStep() {
        val activity = openEditor(photo("adjust.png", Color.GRAY))
        val adjust = openAdjust(activity)
        slide(adjust, "Brightness", 30)
        assertEquals("brightness", adjust.getFeatureOperations().single().name)
        adjust.onShow()
        idleUntil { activity.viewModel.currentIndex.value == 1 }
        assertEquals(listOf("none", "adjust"), activity.viewModel.getUndoEditTypes())
        assertEquals(30f, activity.viewModel.getCurrentBitmapInfo().operations.single().progress)
    }

    @Test
    fun aPaidFeatureSendsANonMemberToBillingOnSave() {
        val activity = openEditor(photo("paid.png", Color.GRAY))
        val adjust = openAdjust(activity)
        slide(adjust, "Saturation", 40)
        adjust.onShow()
        assertEquals(BillingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(0, activity.viewModel.currentIndex.value)
        // Shadow reaches its filter with the opposite sign but is reported with the slider's.
        slide(adjust, "Shadow", 20)
        assertTrue(adjust.getFeatureOperations().any { it.name == "shadow" && it.progress == 20f })
    }
}

package com.elmerio.photoeditor.edit.ui.cutout

import android.graphics.Color
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.fitted
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/** Cutout, from the editor's menu: the part of the photo that a brush stroke covers is cut out and saved as the next edit. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CutoutEditFragmentTest {

    @Test
    fun brushStrokeAcrossThePhotoIsCutOutAndSaved() {
        // Red on the left half, blue on the right.
        val activity = openEditor(Color.RED, width = 200, height = 120) { photo ->
            for (x in 100 until 200) for (y in 0 until 120) photo.setPixel(x, y, Color.BLUE)
        }
        val cutout = openTool(activity, MenuType.MENU_CUTOUT) as CutoutEditFragment
        val view = cutout.requireView()
        tap(shownText(view, context().getString(R.string.editor_text_brush)))
        assertTrue(cutout.binding.tvBrush.isSelected)

        // A finger across the photo's middle, from a quarter to three quarters of its width, where the image fits it.
        val from = fitted(cutout.binding.imgCenter, 200, 120, 50f, 60f)
        val to = fitted(cutout.binding.imgCenter, 200, 120, 150f, 60f)
        drag(cutout.binding.doodleView, from.x, from.y, to.x, to.y)
        screenshot(view, "cutout")
        tap(shownText(view, context().getString(R.string.layout_apply)))

        idleUntil { activity.viewModel.currentIndex.value == 1 }
        assertEquals(listOf("none", "cutout"), activity.viewModel.getUndoEditTypes())
        // The stroke's band of the photo, its round ends included: red then blue, clear beyond the ends.
        val saved = activity.viewModel.currentBitmap.value!!
        assertTrue(saved.width in 100..150 && saved.height in 5..40)
        assertEquals(Color.RED, saved.getPixel(saved.width / 4, saved.height / 2))
        assertEquals(Color.BLUE, saved.getPixel(saved.width * 3 / 4, saved.height / 2))
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)))
        assertEquals(0, Color.alpha(saved.getPixel(saved.width - 1, saved.height - 1)))
    }
}

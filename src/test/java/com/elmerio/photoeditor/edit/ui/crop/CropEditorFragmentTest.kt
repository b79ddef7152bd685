package com.elmerio.photoeditor.edit.ui.crop

import android.graphics.Color
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/** The crop page opened from the editor's menu: a flip is saved as the next edit. */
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
}

package com.elmerio.photoeditor.edit.ui.brush

import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import app.databinding.ItemBrushEditorLocalBinding
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.colourIn
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.fitted
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/**
 * Brush: a brush pack downloaded from the server stamps its picture along a stroke, the eraser takes part of it back, and
 * the rest is saved into the photo.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrushEditorFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun downloadedBrushPaintsAStrokeThatTheEraserTakesPartlyBackAndItIsSavedIntoThePhoto() {
        val activity = openEditor(Color.WHITE, width = 200, height = 120)
        val brush = openTool(activity, MenuType.MENU_BRUSH) as BrushEditorFragment
        val list = brush.binding.recyclerView
        // The served catalogue's brush, after the solid one: downloaded, its brush.json read and its pictures loaded.
        idleUntil { list.findViewHolderForAdapterPosition(1)?.itemView?.let(::hasLabel) == true }
        // The solid brush the tool starts with shows as chosen.
        assertTrue(DataBindingUtil.getBinding<ItemBrushEditorLocalBinding>(list.findViewHolderForAdapterPosition(0)!!.itemView)!!.viewBadge.isSelected)
        tap(list.findViewHolderForAdapterPosition(1)!!.itemView)
        idleUntil { brush.selectedSticker()?.inited == true }

        // The host draws no frames by itself: a look at the screen draws the window once, as the display does.
        val screen = BitmapFactory.decodeFile(screenshot(brush.requireView(), "brush").path)
        // The photo fills its fitted place, centred in its image at the scale that meets the image's width or height.
        val image = brush.binding.previewImage
        val at = { x: Float, y: Float -> screen.colourIn(image, fitted(image, 200, 120, x * 200, y * 120)) }
        assertEquals(Color.WHITE, at(0.1f, 0.1f))
        assertEquals(Color.WHITE, at(0.9f, 0.9f))
        assertEquals(context().getColor(R.color.editor_photo_background), at(0.5f, -0.1f))
        // A stroke across the middle of the photo, where the brush view shows it.
        val view = brush.binding.paintBrushView
        val photo = view.imageRectF
        val y = photo.centerY() / view.height
        drag(view, (photo.left + 10) / view.width, y, (photo.right - 10) / view.width, y)
        // The eraser along the stroke's left half.
        tap(brush.binding.imgEraser)
        assertTrue(brush.binding.imgEraser.isSelected)
        drag(view, photo.left / view.width, y, photo.centerX() / view.width, y)
        // Undo takes the erasing back, redo brings it again.
        tap(brush.binding.imgUndo)
        assertEquals(1, brush.undoHistory.undoStack.size)
        tap(brush.binding.imgRedo)
        assertEquals(2, brush.undoHistory.undoStack.size)
        tap(shownText(brush.requireView(), context().getString(R.string.layout_apply)))

        idleUntil { activity.viewModel.currentIndex.value == 1 }
        assertEquals(listOf("none", "brush"), activity.viewModel.getUndoEditTypes())
        val saved = activity.viewModel.currentBitmap.value!!
        assertEquals(200, saved.width)
        assertTrue((100 until 200).count { saved.getPixel(it, 60) != Color.WHITE } > 20)
        // Where the eraser passed, the photo shows again (its soft edge leaves at most a trace).
        assertTrue((10 until 70).all { x -> saved.getPixel(x, 60).let { Color.red(it) > 200 && Color.green(it) > 200 && Color.blue(it) > 200 } })
        // Away from the stroke the photo is as it was.
        assertEquals(Color.WHITE, saved.getPixel(100, 2))
    }
}

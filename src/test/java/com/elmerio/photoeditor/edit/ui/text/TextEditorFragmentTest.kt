package com.elmerio.photoeditor.edit.ui.text

import android.graphics.Color
import android.os.Looper
import app.collage.filter.StickerFilter
import app.databinding.TextEditorBindingBase
import app.editor.menu.MenuType
import app.editor.text.item.TextEditorViewModel
import app.editor.text.item.TextInputFragment
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.drag
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import photoeditor.collage.maker.photo.editor.R

/** Text: typed words are drawn onto the picture as a movable layer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextEditorFragmentTest {

    private fun typeText(text: String): Pair<com.elmerio.photoeditor.edit.EditActivity, TextEditorFragment> {
        val activity = openEditor(Color.WHITE)
        val editor = openTool(activity, MenuType.MENU_TEXT) as TextEditorFragment
        // The new text's frame has its edit button at its last corner (its first corner's button deletes it): a tap on
        // the edit button's lower part opens the input.
        val container = (editor.mBinding as TextEditorBindingBase).shapeContainer
        idleUntil { container.shapes.isNotEmpty() }
        val corner = container.shapes.single().vertices[3]
        val (x, y) = corner.x / container.width to (corner.y + 40) / container.height
        drag(container, x, y, x, y)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        idleUntil { editor.childFragmentManager.findFragmentByTag("textInput") != null }
        val input = editor.childFragmentManager.findFragmentByTag("textInput") as TextInputFragment
        input.dataBinding.tvInput.setText(text)
        tap(shownText(input.requireView(), context().getString(R.string.layout_apply)))
        idleUntil { editor.childFragmentManager.findFragmentByTag("textInput") == null }
        return activity to editor
    }

    @Test
    fun typedTextIsDrawnOntoThePicture() {
        val (_, editor) = typeText("  Hello  ")
        val binding = editor.mBinding as TextEditorBindingBase
        assertEquals("Hello", binding.tvText.text.toString())
        // The words, drawn to a bitmap, become a movable shape and the picture's GL sticker layer (the encrypted
        // shaders are not readable on the test host, so drawing stops there).
        assertEquals(listOf("text"), binding.shapeContainer.shapes.map { it.label })
        idleUntil { binding.showImg.pipeline.filter is StickerFilter }
        assertTrue(binding.showImg.pipeline.filter is StickerFilter)
    }

    @Test
    fun emptyInputFallsBackToTheDefaultText() {
        val (_, editor) = typeText("")
        assertEquals(TextEditorViewModel.getDefaultText(), editor.viewModel.fontName.value)
    }
}

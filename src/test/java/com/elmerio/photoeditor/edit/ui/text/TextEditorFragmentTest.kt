package com.elmerio.photoeditor.edit.ui.text

import android.graphics.Color
import app.collage.filter.StickerFilter
import app.databinding.TextEditorBindingBase
import app.editor.menu.MenuType
import app.editor.text.item.TextEditorViewModel
import app.editor.text.item.TextInputFragment
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.windowLayoutListeners
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R

/** Text: typed words are drawn onto the picture as a movable layer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextEditorFragmentTest {

    private fun typeText(text: String): Pair<com.elmerio.photoeditor.edit.EditActivity, TextEditorFragment> {
        val activity = openEditor(Color.WHITE)
        val editor = openTool(activity, MenuType.MENU_TEXT) as TextEditorFragment
        // The new text's frame opens the input from its corner's edit button or a double tap, which this test could not
        // hit by a touch (see the report): its handler opens the input.
        editor.openTextInput()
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

    @Test
    fun closedInputLeavesNoLayoutListenerOnTheWindow() {
        val (activity, _) = typeText("Hi")
        // The window's layout listeners, once the input has been removed after its apply.
        assertTrue(windowLayoutListeners(activity).none { it.javaClass.enclosingClass == TextInputFragment::class.java })
    }
}

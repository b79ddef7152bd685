package com.elmerio.photoeditor.edit.ui.inspiration

import android.graphics.Color
import app.template.ui2.TemplateInputFragment
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.current
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.unlockDialogsShown
import com.elmerio.photoeditor.edit.windowLayoutListeners
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/**
 * Template editing, as the editor's Template entry opens it outside the template-list group (the A/B service not
 * asked: its default variant): the tapped template is downloaded and applied with the photo in it; its save, as a reward
 * video unlocks it, asks for the video.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InspirationEditorFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun tappedTemplateIsAppliedWithThePhotoInItsPictureCellAndItsSaveAsksForTheRewardVideoThatUnlocksIt() {
        val activity = openEditor(Color.GREEN)
        val inspiration = openTool(activity, MenuType.MENU_TEMPLATE) as InspirationEditorFragment
        val list = inspiration.binding.recyclerView
        idleUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.let(::hasLabel) == true }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        idleUntil { inspiration.viewModel.loadResult.value == 100 }
        assertEquals("Tpl01", inspiration.viewModel.templateInfo!!.elementName)
        // The pipeline handed to the GL view (which draws nothing here) holds the user's photo in the template's cell.
        val picture = inspiration.viewModel.currentPipeline.value!!.pictureLayer!!.opList.filterIsInstance<TemplateOperationPicture>().single()
        assertTrue(picture.hasChange)
        assertEquals(false, picture.isClickToChange)

        // Tpl01 is in the served reward-video list: its save opens the unlock's loading dialog, which asks for the video.
        val shown = unlockDialogsShown(activity)
        tap(shownText(inspiration.requireView(), context().getString(R.string.layout_apply)))
        // The ad stand-in answers "no fill" at once: the dialog closes with the failure toast, nothing is saved or unlocked.
        assertFalse(shown.single().isAdded)
        assertEquals(context().getString(R.string.unlock_toast_text_failed_other), ShadowToast.getTextOfLatestToast())
        assertTrue(inspiration.viewModel.findSelectedEffectItem()!!.isRewardVideo())
        assertSame(inspiration, current(activity))
    }

    @Test
    fun textInputClosedByItsOkTakesItsLayoutListenerOffTheWindow() {
        val activity = openEditor(Color.GREEN)
        val inspiration = openTool(activity, MenuType.MENU_TEMPLATE) as InspirationEditorFragment
        // The text input as showTextInput adds it (the served templates hold no text to tap).
        val input = TemplateInputFragment()
        inspiration.childFragmentManager.beginTransaction().add(R.id.detail_fragment_container, input, "textInput").commitNow()
        assertTrue(inputListenerOn(activity))
        tap(shownText(input.requireView(), context().getString(R.string.ok_uppercase)))
        idleUntil { !input.isAdded }
        assertFalse(inputListenerOn(activity))
    }

    /** Whether the window's layout listeners hold the text input's. */
    private fun inputListenerOn(activity: EditActivity) =
        windowLayoutListeners(activity).any { it.javaClass.enclosingClass == TemplateInputFragment::class.java }
}

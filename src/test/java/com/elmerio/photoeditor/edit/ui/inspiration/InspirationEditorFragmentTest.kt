package com.elmerio.photoeditor.edit.ui.inspiration

import android.graphics.Color
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.ServerRule

/**
 * Template editing, as the editor's Template entry opens it outside the template-list group (the A/B service not
 * asked: its default variant): the tapped template is downloaded and applied with the photo in it.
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
    fun tappedTemplateIsDownloadedAndAppliedWithThePhotoInItsPictureCell() {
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
    }
}

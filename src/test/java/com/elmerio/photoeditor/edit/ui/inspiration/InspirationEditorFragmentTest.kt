package com.elmerio.photoeditor.edit.ui.inspiration

import android.app.Activity
import android.graphics.Color
import app.editor.EditViewModel
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.current
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.photo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.ServerRule

/** Template editing: the template asked for is downloaded and applied with the photo in it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InspirationEditorFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun askedTemplateIsDownloadedAndAppliedWithThePhotoInItsPictureCell() {
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditActivity.startWithPath(picker, photo("template.png", Color.GREEN), "home_photo", "edit page", MenuType.MENU_TEMPLATE, "Tpl01")
        val activity = Robolectric.buildActivity(EditActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        idleUntil { activity.viewModel.saveStatus.value != EditViewModel.RUNNING }
        idleUntil { (current(activity) as? InspirationEditorFragment)?.viewModel?.loadResult?.value == 100 }
        val inspiration = current(activity) as InspirationEditorFragment
        assertEquals("Tpl01", inspiration.viewModel.templateInfo!!.elementName)
        // The pipeline handed to the GL view (which draws nothing here) holds the user's photo in the template's cell.
        val picture = inspiration.viewModel.currentPipeline.value!!.pictureLayer!!.opList.filterIsInstance<TemplateOperationPicture>().single()
        assertTrue(picture.hasChange)
        assertEquals(false, picture.isClickToChange)
    }
}

package com.elmerio.photoeditor.edit.ui.inspiration.abtest

import android.app.Activity
import android.graphics.Color
import androidx.navigation.fragment.NavHostFragment
import app.editor.EditViewModel
import app.editor.menu.MenuType
import com.elmerio.photoeditor.edit.EditActivity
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
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/** A template opened inside the editor: downloaded, loaded over the board, with the editor's photo in its picture. */
@RunWith(RobolectricTestRunner::class)
class TemplateDetailEditorFragmentTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private fun openTemplate(name: String): Pair<EditActivity, TemplateDetailEditorFragment> {
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditActivity.startWithPath(picker, photo("board.png", Color.GREEN), "home_photo", "edit page",
            MenuType.MENU_TEMPLATE_DETAIL, name)
        val activity = Robolectric.buildActivity(EditActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        idleUntil { activity.viewModel.saveStatus.value != EditViewModel.RUNNING }
        val detail = { (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment)
            ?.childFragmentManager?.fragments?.firstOrNull() as? TemplateDetailEditorFragment }
        idleUntil { detail()?.viewModel?.loadResult?.value.let { it == 100 || it == -1 } }
        return activity to detail()!!
    }

    @Test
    fun templateIsLoadedWithTheEditorsPhotoInItsPicture() {
        val detail = openTemplate("Tpl01").second
        assertEquals(100, detail.viewModel.loadResult.value)
        val picture = detail.viewModel.currentPipeline.value!!.pictureLayer!!.opList.filterIsInstance<TemplateOperationPicture>().single()
        assertTrue(picture.hasChange)
    }
}

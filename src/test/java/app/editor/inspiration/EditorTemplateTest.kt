package app.editor.inspiration

import android.graphics.Color
import android.widget.TextView
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.editor.EditViewModel
import app.network.waitUntil
import app.optimizer.Optimizer
import com.elmerio.photoeditor.devicePhotos
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.ui.home.HomeEditorFragment
import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateDetailEditorFragment
import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateListEditorFragment
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.main.PhotoPickFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/** Templates inside the editor: the template list of the feed test's group, and a picked template loaded over the board. */
@RunWith(RobolectricTestRunner::class)
class EditorTemplateTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun inTheTemplateListGroupTheEditorsTemplateEntryListsTemplatesAndAppliesThePickedOne() {
        devicePhotos(Color.GREEN)
        // Android starts the manifest's lifecycle provider before the app (Robolectric doesn't): the app comes to the
        // foreground and the A/B service's session asks the server for its variants. A fresh server's first device
        // is in all_template_feed_test 3, the editor's template list (README).
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val home = startApp()
        waitUntil(30_000) { Optimizer.getDouble("theme-7rfi38p93", "all_template_feed_test", 1.0) == 3.0 }

        // The picker as home's Edit card opens it; its photo cells show no picture yet (`home` mends the picker), so
        // the photo is picked by the grid's click handler.
        PhotoPickActivity.launch(home, "edit", "home edit")
        val picker = follow(home, PhotoPickActivity::class.java)
        val grid = picker.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment
        waitUntil { grid.photoAdapter.itemCount == 2 }
        grid.onItemClick(null, 1)
        val editor = follow(picker, EditActivity::class.java)
        idleUntil { editor.viewModel.saveStatus.value != EditViewModel.RUNNING }

        // The menu's first entry, Template, lies under the editor's picture and undo buttons (`editor` mends the
        // editor's layout), which would take the tap: the menu's click handler is called for it.
        val nav = editor.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val menu = editor.findViewById<RecyclerView>(R.id.menu_recycler_view)
        val entry = menu.getChildAt(0)
        assertEquals("Template", entry.findViewById<TextView>(R.id.text).text)
        (nav.childFragmentManager.primaryNavigationFragment as HomeEditorFragment).onItemClick(entry, 0)
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is TemplateListEditorFragment }
        val list = nav.childFragmentManager.primaryNavigationFragment as TemplateListEditorFragment
        idleUntil { list.binding.recyclerView.childCount > 0 }
        tap(list.binding.recyclerView.getChildAt(0))
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is TemplateDetailEditorFragment }
        val detail = nav.childFragmentManager.primaryNavigationFragment as TemplateDetailEditorFragment
        idleUntil { detail.viewModel.loadResult.value == 100 }
        val picture = detail.viewModel.currentPipeline.value!!.pictureLayer!!.opList.filterIsInstance<TemplateOperationPicture>().single()
        assertTrue(picture.hasChange)
    }
}

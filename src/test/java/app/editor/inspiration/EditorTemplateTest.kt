package app.editor.inspiration

import android.graphics.Color
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.editor.menu.MenuType
import app.network.waitUntil
import app.optimizer.Optimizer
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.navHost
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateDetailEditorFragment
import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateListEditorFragment
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.ServerRule

/** Templates inside the editor: the template list of the feed test's group, and a picked template loaded over the board. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTemplateTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun inTheTemplateListGroupTheEditorsTemplateEntryListsTemplatesAndAppliesThePickedOne() {
        // Android starts the manifest's lifecycle provider before the app (Robolectric doesn't): the app comes to the
        // foreground and the A/B service's session asks the server for its variants. A fresh server's first device
        // is in all_template_feed_test 3, the editor's template list (README).
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val home = startApp()
        waitUntil(30_000) { Optimizer.getDouble("theme-7rfi38p93", "all_template_feed_test", 1.0) == 3.0 }

        val editor = openEditor(Color.GREEN, start = { home })
        val nav = navHost(editor)
        openTool(editor, MenuType.MENU_TEMPLATE)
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

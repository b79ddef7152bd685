package app.editor.inspiration

import android.graphics.Color
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import androidx.navigation.fragment.NavHostFragment
import app.editor.menu.MenuType
import app.network.waitUntil
import app.optimizer.Optimizer
import com.elmerio.photoeditor.edit.context
import com.elmerio.photoeditor.edit.current
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.navHost
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.opengl.filter.template.TemplateOperationPicture
import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateDetailEditorFragment
import com.elmerio.photoeditor.edit.ui.inspiration.abtest.TemplateListEditorFragment
import com.elmerio.photoeditor.edit.unlockDialogsShown
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/**
 * Templates inside the editor: the template list of the feed test's group, and a picked template loaded over the board,
 * whose Apply asks for the reward video that unlocks it when it is a reward-video template.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTemplateTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun inTheTemplateListGroupAPickedTemplateIsLoadedAndItsApplyCapturesAFreeOneButAsksForTheVideoOfARewardVideoOne() {
        // Android starts the manifest's lifecycle provider before the app (Robolectric doesn't): the app comes to the
        // foreground and the A/B service's session asks the server for its variants. A fresh server's first device
        // is in all_template_feed_test 3, the editor's template list (README).
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java)
        val home = startApp()
        waitUntil(30_000) { Optimizer.getDouble("theme-7rfi38p93", "all_template_feed_test", 1.0) == 3.0 }

        val editor = openEditor(Color.GREEN, start = { home })
        val nav = navHost(editor)
        openTool(editor, MenuType.MENU_TEMPLATE)
        val tpl01 = open(nav, "Tpl01")
        val picture = tpl01.viewModel.currentPipeline.value!!.pictureLayer!!.opList.filterIsInstance<TemplateOperationPicture>().single()
        assertTrue(picture.hasChange)

        // Tpl01 is in the served reward-video list: Apply opens the unlock's loading dialog, which asks for the video;
        // the ad stand-in answers "no fill" at once, so it closes with the failure toast and nothing is saved.
        val shown = unlockDialogsShown(editor)
        tap(shownText(tpl01.requireView(), context().getString(R.string.layout_apply)))
        assertFalse(shown.single().isAdded)
        assertEquals(context().getString(R.string.unlock_toast_text_failed_other), ShadowToast.getTextOfLatestToast())
        assertEquals(0, editor.viewModel.currentIndex.value)
        assertSame(tpl01, current(editor))

        // Back in the list, the free Tpl02's Apply asks for no video (no unlock dialog): it goes on to capture the
        // template (which the hidden shaders stop at the call that draws) and from there back to the list.
        tap(shownText(tpl01.requireView(), context().getString(R.string.layout_close)))
        val tpl02 = open(nav, "Tpl02")
        tap(shownText(tpl02.requireView(), context().getString(R.string.layout_apply)))
        idleUntil { current(editor) is TemplateListEditorFragment }
        assertEquals(1, shown.size)
        assertTrue(current(editor) is TemplateListEditorFragment)
    }

    /** Taps the template [name] in the template list shown and returns its page, loaded. */
    private fun open(nav: NavHostFragment, name: String): TemplateDetailEditorFragment {
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is TemplateListEditorFragment }
        val list = nav.childFragmentManager.primaryNavigationFragment as TemplateListEditorFragment
        val position = list.viewModel.indexOfEffectItemByName(name)
        idleUntil { list.binding.recyclerView.findViewHolderForAdapterPosition(position) != null }
        tap(list.binding.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView)
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is TemplateDetailEditorFragment }
        val detail = nav.childFragmentManager.primaryNavigationFragment as TemplateDetailEditorFragment
        idleUntil { detail.viewModel.loadResult.value == 100 }
        assertEquals(name, detail.viewModel.templateInfo!!.elementName)
        return detail
    }
}

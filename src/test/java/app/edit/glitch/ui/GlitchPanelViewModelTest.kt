package app.edit.glitch.ui

import android.graphics.Color
import android.os.Looper
import app.billing.BillingRepository
import app.editor.menu.MenuType
import app.template.GlitchRepository
import com.elmerio.photoeditor.edit.bean.GlitchInfo
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sparkle.config.ConfigLoader

/**
 * Glitch effects with no server (the app reads its bundled config): the editor lists them, the effect is built for an
 * item, and the reward-video glitch keeps its lock on save.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlitchPanelViewModelTest {

    @After
    fun unpaid() {
        BillingRepository.getInstance().vipLiveData.value = false
    }

    @Test
    fun offlineTheEditorsGlitchListsTheBundledEffects() {
        val editor = openEditor(Color.MAGENTA)
        assertEquals("bundled", ConfigLoader.config.getString("fingerprint"))
        val glitch = openTool(editor, MenuType.MENU_GLITCH) as GlitchEditorListFragment
        assertEquals(listOf("Shift01", "Wave01"), glitch.viewModel.items.map { it.glitchInfo.elementName }
            .filter { it in GlitchRepository.instance.glitchInfoMap })
        assertEquals(listOf("none", "rgb", "Shift", "Wave"), glitch.viewModel.groups.map { it.elementName })
    }

    @Test
    fun choosingTheRgbGlitchBuildsItsEffectOnce() {
        val viewModel = GlitchPanelViewModel()
        assertEquals("none", viewModel.items[0].glitchInfo.elementName)
        val effect = viewModel.getOrLoadEffect(GlitchInfo.RGB_GLITCH)
        assertNotNull(effect)
        assertSame(effect, viewModel.getOrLoadEffect(GlitchInfo.RGB_GLITCH))
        assertEquals(20, viewModel.getSeekBarInfo(GlitchInfo.RGB_GLITCH).firstValue)
    }

    @Test
    fun lockedItemBlocksSaveForNonVipOnly() {
        val viewModel = GlitchPanelViewModel()
        val locked = viewModel.items.first {
            GlitchRepository.instance.containsElement(it.glitchInfo) || !GlitchRepository.instance.canUnlock(it.glitchInfo)
        }
        assertEquals("Wave01", locked.glitchInfo.elementName)
        viewModel.itemsLiveData.value = locked
        viewModel.filteredItems.observeForever { }
        assertEquals(true, viewModel.filteredItems.value)
        viewModel.itemsLiveData.value = viewModel.items[0]
        assertEquals(false, viewModel.filteredItems.value)

        viewModel.itemsLiveData.value = locked
        BillingRepository.getInstance().vipLiveData.value = true
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, viewModel.filteredItems.value)
    }
}

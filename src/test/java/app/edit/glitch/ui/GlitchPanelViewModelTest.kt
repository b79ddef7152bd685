package app.edit.glitch.ui

import android.graphics.Color
import android.os.Looper
import app.billing.BillingRepository
import app.download.DownloadTracker
import app.editor.adapter.GlitchItem
import app.editor.menu.MenuType
import app.template.GlitchRepository
import com.elmerio.photoeditor.edit.bean.GlitchInfo
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.openEditor
import com.elmerio.photoeditor.edit.openTool
import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment
import com.elmerio.photoeditor.hasLabel
import com.elmerio.photoeditor.tap
import editor.filter.binding.FilterItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import sparkle.config.ConfigLoader
import java.time.Duration

/**
 * Glitch effects with no server (the app reads its bundled config): the editor lists them and downloads none, the
 * effect is built for an item, and the reward-video glitch keeps its lock on save.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GlitchPanelViewModelTest {

    @After
    fun unpaid() {
        BillingRepository.getInstance().vipLiveData.value = false
    }

    /** Offline, the bundled glitches are listed; a tap on one whose pack is not on the device downloads nothing. */
    @Test
    fun offlineTheEditorsGlitchListsTheBundledEffectsAndATapDownloadsNothing() {
        val editor = openEditor(Color.MAGENTA)
        assertEquals("bundled", ConfigLoader.config.getString("fingerprint"))
        val glitch = openTool(editor, MenuType.MENU_GLITCH) as GlitchEditorListFragment
        assertEquals(listOf("vhs2", "neon1"), glitch.viewModel.items.map { it.glitchInfo.elementName }
            .filter { it in GlitchRepository.instance.glitchInfoMap })
        assertEquals(listOf("none", "rgb", "vhs", "neon"), glitch.viewModel.groups.map { it.elementName })

        // The download tracker tells every download it starts (a failed one too); none starts, and no detail opens.
        val downloads = DownloadTracker.getInstance().events.test()
        val item = tapGlitch(glitch, "vhs2")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(downloads.values().any { it.value == item.glitchInfo })
        assertNull(glitch.childFragmentManager.findFragmentByTag("detail"))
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
        assertEquals("neon1", locked.glitchInfo.elementName)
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

/** Taps the glitch list's item named [name] (scrolled into view, past the ad slots) and returns it. */
fun tapGlitch(glitch: GlitchEditorListFragment, name: String): GlitchItem {
    val index = (0 until glitch.itemAdapter.itemCount)
        .first { ((glitch.itemAdapter.getItem(it) as? FilterItem)?.item as? GlitchItem)?.glitchInfo?.elementName == name }
    val list = glitch.mBinding.itemRecyclerView
    val position = glitch.mopubAdapter?.getAdjustedPosition(index) ?: index
    list.scrollToPosition(position)
    idleUntil { list.findViewHolderForAdapterPosition(position)?.itemView?.let(::hasLabel) == true }
    tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
    return (glitch.itemAdapter.getItem(index) as FilterItem).item as GlitchItem
}

package app.edit.glitch.ui

import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.billing.BillingRepository
import app.editor.EditViewModel
import app.network.waitUntil
import app.template.GlitchRepository
import com.elmerio.photoeditor.devicePhotos
import com.elmerio.photoeditor.edit.EditActivity
import com.elmerio.photoeditor.edit.bean.GlitchInfo
import com.elmerio.photoeditor.edit.idleUntil
import com.elmerio.photoeditor.edit.ui.glitch.GlitchEditorListFragment
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import com.elmerio.photoeditor.ui.main.PhotoPickFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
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
        devicePhotos(Color.MAGENTA)
        val home = startApp()
        // The picker as home's Edit card opens it; its photo cells show no picture yet (`home` mends the picker), so
        // the photo is picked by the grid's click handler.
        PhotoPickActivity.launch(home, "edit", "home edit")
        val picker = follow(home, PhotoPickActivity::class.java)
        val grid = picker.navHostFragment.childFragmentManager.primaryNavigationFragment as PhotoPickFragment
        waitUntil { grid.photoAdapter.itemCount == 2 }
        grid.onItemClick(null, 1)
        val editor = follow(picker, EditActivity::class.java)
        idleUntil { editor.viewModel.saveStatus.value != EditViewModel.RUNNING }
        assertEquals("bundled", ConfigLoader.config.getString("fingerprint"))

        val menu = editor.findViewById<RecyclerView>(R.id.menu_recycler_view)
        tap(menuItem(menu, "Glitch"))
        val nav = editor.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        idleUntil { nav.childFragmentManager.primaryNavigationFragment is GlitchEditorListFragment }
        val glitch = nav.childFragmentManager.primaryNavigationFragment as GlitchEditorListFragment
        assertEquals(listOf("Shift01", "Wave01"), glitch.viewModel.items.map { it.glitchInfo.elementName }
            .filter { it in GlitchRepository.instance.glitchInfoMap })
        assertEquals(listOf("none", "rgb", "Shift", "Wave"), glitch.viewModel.groups.map { it.elementName })
    }

    /** The menu's entry with this label, scrolled into view as a user scrolls the menu. */
    private fun menuItem(menu: RecyclerView, label: String): TextView {
        for (position in 0 until menu.adapter!!.itemCount) {
            menu.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idle()
            val entry = (0 until menu.childCount).map { menu.getChildAt(it).findViewById<TextView>(R.id.text) }
                .firstOrNull { it?.text?.toString() == label }
            if (entry != null) return entry
        }
        error("no menu entry $label")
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

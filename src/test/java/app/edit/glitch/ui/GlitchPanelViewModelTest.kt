package app.edit.glitch.ui

import android.os.Looper
import app.billing.BillingRepository
import app.template.GlitchRepository
import com.elmerio.photoeditor.edit.bean.GlitchInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig

/** Glitch effects: the list, the effect built for an item, and the lock that pro items keep on save. */
@RunWith(RobolectricTestRunner::class)
class GlitchPanelViewModelTest {

    private val viewModel = GlitchPanelViewModel()
    private lateinit var config: JsonConfig

    /** The glitch catalogue of the remote config: one group whose only glitch is pro. */
    @Before
    fun proGlitch() {
        ConfigLoader.waitForConfig()
        config = ConfigLoader.config
        ConfigLoader.config = JsonConfig(listOf(JSONObject("""{"Glitch": [{"Name": "Shift01", "ShowName": "Shift"}],
            "GlitchGroup": [{"Name": "Shift", "ShowName": "Shift", "BarColor": "#c060e0", "GlitchList": ["Shift01"]}],
            "GlitchShow": {"editGlitchGroup": ["Shift"]},
            "ProductDataExtend": {"Subscription": {"ProEffects": {"Glitch": ["Shift01"]}}}}""")))
    }

    @After
    fun unpaid() {
        BillingRepository.getInstance().vipLiveData.value = false
        ConfigLoader.config = config
    }

    @Test
    fun choosingTheRgbGlitchBuildsItsEffectOnce() {
        assertEquals("none", viewModel.items[0].glitchInfo.elementName)
        val effect = viewModel.getOrLoadEffect(GlitchInfo.RGB_GLITCH)
        assertNotNull(effect)
        assertSame(effect, viewModel.getOrLoadEffect(GlitchInfo.RGB_GLITCH))
        assertEquals(20, viewModel.getSeekBarInfo(GlitchInfo.RGB_GLITCH).firstValue)
    }

    @Test
    fun lockedItemBlocksSaveForNonVipOnly() {
        val locked = viewModel.items.first {
            GlitchRepository.instance.containsElement(it.glitchInfo) || !GlitchRepository.instance.canUnlock(it.glitchInfo)
        }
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

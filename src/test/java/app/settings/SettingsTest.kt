package app.settings

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.collage.ClickThrottle
import app.settings.item.SettingItem
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.ui.setting.SettingActivity
import com.elmerio.photoeditor.ui.web.WebViewActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R
import sparkle.config.ConfigLoader
import sparkle.config.JsonConfig
import org.junit.ClassRule
import server.ServerRule

/** Settings: the rows an unpaid user sees, built from the remote config, and where each leads. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private lateinit var config: JsonConfig

    /** The remote config as the server hands it: the settings rows and the config's commit. */
    @Before
    fun remoteConfig() {
        ConfigLoader.waitForConfig()
        config = ConfigLoader.config
        ConfigLoader.config = JsonConfig(listOf(JSONObject("""{"commitsha": "5e1d2c4a9b7f",
            "Settings": [{"Name": "Privacy", "Url": "https://legal.example/privacy.html"},
                {"Name": "Terms", "Url": "https://legal.example/terms.html"}]}""")))
    }

    @After
    fun restoreConfig() {
        ConfigLoader.config = config
    }

    private fun open(): Pair<SettingActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment
    }

    private fun rows(fragment: SettingsFragment) =
        (0 until fragment.settingsAdapter.itemCount).map { fragment.settingsAdapter.getItem(it) }
            .filterIsInstance<SettingItem>().map { it.settingDataItem }

    private fun click(fragment: SettingsFragment, url: String) {
        ClickThrottle.lastClickTime = 0
        val index = (0 until fragment.settingsAdapter.itemCount)
            .first { (fragment.settingsAdapter.getItem(it) as? SettingItem)?.settingDataItem?.url == url }
        fragment.onItemClick(fragment.binding.root, index)
    }

    @Test
    fun unpaidUserSeesRestoreConfigRowsPromoAndVersion() {
        val (activity, fragment) = open()
        val rows = rows(fragment)
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.settings_restore), rows.first().content)
        assertEquals("restore://", rows.first().url)
        assertEquals("super_pro", rows[rows.size - 2].configType.name)
        assertEquals("1.9.7", rows.last().rightText)
        // Every row the remote config adds opens its address in the web page.
        val web = rows.drop(1).dropLast(2).first { it.url.startsWith("http") }
        click(fragment, web.url)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, next.component!!.className)
        assertEquals(web.url, next.getStringExtra("intent_extra_url"))

        click(fragment, "version")
        assertEquals("Config version: 5e1d2c4", ShadowToast.getTextOfLatestToast())

        // The pro card opens the paywall from settings.
        fragment.binding.actionButton.performClick()
        val billing = shadowOf(activity).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, billing.component!!.className)
        assertEquals("settings", billing.getStringExtra("entrance"))
    }

    @Test
    fun aSecondTapWithinHalfASecondIsDropped() {
        val (activity, fragment) = open()
        val web = rows(fragment).first { it.url.startsWith("http") }
        click(fragment, web.url)
        shadowOf(activity).nextStartedActivity
        // No reset of the throttle this time: the tap comes at once after the first.
        val index = (0 until fragment.settingsAdapter.itemCount)
            .first { (fragment.settingsAdapter.getItem(it) as? SettingItem)?.settingDataItem?.url == web.url }
        fragment.onItemClick(fragment.binding.root, index)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

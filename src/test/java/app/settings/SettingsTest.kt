package app.settings

import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collage.ClickThrottle
import app.collage.template.TemplateFeedFragment
import app.community.mode.HomeAbFragment
import app.databinding.HomeFeedBinding
import app.network.waitUntil
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.setting.SettingActivity
import com.elmerio.photoeditor.ui.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/** Settings: the rows an unpaid user sees, built from the remote config, and where each leads. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class SettingsTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()
    @Before
    fun noTapYet() {
        // No tap yet in this start of the app.
        ClickThrottle.lastClickTime = 0
    }

    /** Settings, from the avatar on the home's templates tab, with the rows of the served config shown. */
    private fun open(): Pair<SettingActivity, SettingsFragment> {
        val home = startApp()
        val templates = (home.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment)
            .childFragmentManager.findFragmentByTag("TEMPLATE") as TemplateFeedFragment
        tap((templates.binding as HomeFeedBinding).avatar)
        val settings = follow(home, SettingActivity::class.java)
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment
        waitUntil { fragment.binding.listA.childCount > 0 }
        return settings to fragment
    }

    /** The rows' words as the list shows them, top to bottom and left to right. */
    private fun shownRows(list: RecyclerView): List<String> = (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
        .sortedBy { it.top }.map { row ->
            (0 until row.childCount).map { row.getChildAt(it) as TextView }.filter { it.isShown && it.text.isNotBlank() }
                .sortedBy { it.left }.joinToString(" ") { it.text }
        }

    @Test
    fun settingsOpenFromTheHomeAvatarAndPrivacyOpensItsPage() {
        val (settings, fragment) = open()
        screenshot(fragment.binding.root, "settings")
        assertEquals(listOf(app.getString(R.string.settings_restore), app.getString(R.string.settings_privacy_policy),
            app.getString(R.string.settings_terms_of_service), app.getString(R.string.setting_promo_code),
            app.getString(R.string.settings_version) + " 1.9.7"), shownRows(fragment.binding.listA))

        // The served page opens with JavaScript, follows its links itself and closes on the survey's thanks page.
        tap(shownText(fragment.binding.root, app.getString(R.string.settings_privacy_policy)))
        val page = follow(settings, WebViewActivity::class.java)
        val web = page.findViewById<WebView>(R.id.web_view)
        screenshot(web, "web")
        assertTrue(web.isShown)
        assertEquals("https://legal.example/privacy.html", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        val client = shadowOf(web).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(web, "https://legal.example/terms.html"))
        assertEquals("https://legal.example/terms.html", shadowOf(web).lastLoadedUrl)
        assertFalse(page.isFinishing)
        client.shouldOverrideUrlLoading(web, "https://zh.surveymonkey.com/survey-thanks/?sm=1")
        assertTrue(page.isFinishing)
    }

    @Test
    fun versionRowShowsTheConfigCommitAndTheProCardOpensThePaywall() {
        val (activity, fragment) = open()
        tap(shownText(fragment.binding.root, app.getString(R.string.settings_version)))
        assertEquals("Config version: 5e1d2c4", ShadowToast.getTextOfLatestToast())

        tap(shownText(fragment.binding.root, app.getString(R.string.unlock_dialog_pro)))
        val billing = shadowOf(activity).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, billing.component!!.className)
        assertEquals("settings", billing.getStringExtra("entrance"))

        tap(shownText(fragment.binding.root, app.getString(R.string.layout_close)))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSecondTapWithinHalfASecondIsDropped() {
        val (activity, fragment) = open()
        val terms = shownText(fragment.binding.root, app.getString(R.string.settings_terms_of_service))
        tap(terms)
        shadowOf(activity).nextStartedActivity
        // The second tap comes at once after the first.
        tap(terms)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

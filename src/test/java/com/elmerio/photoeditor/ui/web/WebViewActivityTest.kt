package com.elmerio.photoeditor.ui.web

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import app.collage.ClickThrottle
import app.collage.template.TemplatesFragment2
import app.community.mode.HomeAbFragment
import app.databinding.HomeFeedBinding
import app.network.waitUntil
import app.settings.SettingsFragment
import com.elmerio.photoeditor.edit.useConfig
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.screenshot
import com.elmerio.photoeditor.shownText
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import com.elmerio.photoeditor.ui.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule

/** The web page as settings open it: loads the given address, follows links itself and closes on the survey's thanks page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class WebViewActivityTest {

    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun privacyPolicyFromSettingsLoadsWithJavaScriptAndFinishesOnTheThanksPage() {
        val restore = useConfig("""{"Settings": [{"Name": "Privacy", "Url": "https://legal.example/privacy.html"}]}""")
        try {
            ClickThrottle.lastClickTime = 0
            val home = startApp()
            val templates = (home.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment)
                .childFragmentManager.findFragmentByTag("TEMPLATE") as TemplatesFragment2
            tap((templates.binding as HomeFeedBinding).avatar)
            val settings = follow(home, SettingActivity::class.java)
            val list = (settings.supportFragmentManager.findFragmentById(R.id.container) as SettingsFragment).binding.listA
            waitUntil { list.childCount > 0 }
            tap(shownText(list, app.getString(R.string.settings_privacy_policy)))
            val activity = follow(settings, WebViewActivity::class.java)
            val web = activity.findViewById<WebView>(R.id.web_view)
            screenshot(web, "web")
            assertTrue(web.isShown)
            assertEquals("https://legal.example/privacy.html", shadowOf(web).lastLoadedUrl)
            assertTrue(web.settings.javaScriptEnabled)

            val client = shadowOf(web).webViewClient
            assertTrue(client.shouldOverrideUrlLoading(web, "https://legal.example/terms.html"))
            assertEquals("https://legal.example/terms.html", shadowOf(web).lastLoadedUrl)
            assertFalse(activity.isFinishing)
            client.shouldOverrideUrlLoading(web, "https://zh.surveymonkey.com/survey-thanks/?sm=1")
            assertTrue(activity.isFinishing)
        } finally {
            restore()
        }
    }

    @Test
    fun marginsOnlyWhenAsked() {
        fun open(needMargin: Boolean): WebView {
            val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
            WebViewActivity.launch(caller, "https://legal.example/a.html", needMargin)
            return Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
                .findViewById(R.id.web_view)
        }
        assertEquals(0, (open(needMargin = false).layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        assertTrue((open(needMargin = true).layoutParams as ViewGroup.MarginLayoutParams).topMargin > 0)
    }
}

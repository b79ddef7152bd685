package com.elmerio.photoeditor.ui.web

import android.os.Looper
import android.webkit.WebView
import app.collage.template.TemplateFeedFragment
import app.community.mode.HomeAbFragment
import app.dialog.exitsurvey.ExitSurveyDialog
import app.network.waitUntil
import com.elmerio.photoeditor.follow
import com.elmerio.photoeditor.startApp
import com.elmerio.photoeditor.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import photoeditor.collage.maker.photo.editor.R
import server.ServerRule
import sparkle.config.ConfigLoader

/** The web page as the exit survey opens it (the legal pages: SettingsTest): the served survey, closed by its thanks page. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule()
    }

    @Test
    fun theSurveyPageShowsTheServedSurveyAndClosesOnItsThanksPage() {
        val home = startApp()
        waitUntil { ConfigLoader.config.getString("fingerprint") != "bundled" }
        home.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val templates = (home.navHostFragment.childFragmentManager.primaryNavigationFragment as HomeAbFragment)
            .childFragmentManager.findFragmentByTag("TEMPLATE") as TemplateFeedFragment
        tap((templates.childFragmentManager.findFragmentByTag("back") as ExitSurveyDialog).binding.leftTitleText)

        val page = follow(home, WebViewActivity::class.java)
        val web = page.findViewById<WebView>(R.id.web_view)
        assertTrue(web.isShown)
        assertEquals("https://survey.example/exit", shadowOf(web).lastLoadedUrl)
        assertFalse(page.isFinishing)
        // The survey's last step leads to its thanks page, which ends the page, back on the home screen.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "https://zh.surveymonkey.com/survey-thanks/?sm=1")
        assertTrue(page.isFinishing)
    }
}

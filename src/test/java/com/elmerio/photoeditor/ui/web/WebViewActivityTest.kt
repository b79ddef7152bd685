package com.elmerio.photoeditor.ui.web

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import photoeditor.collage.maker.photo.editor.R

/** The web page: loads the given address, follows links itself and closes on the survey's thanks page. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    private fun open(url: String, needMargin: Boolean): WebViewActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewActivity.launch(caller, url, needMargin)
        return Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    @Test
    fun loadsTheUrlWithJavaScriptAndFinishesOnTheThanksPage() {
        val activity = open("https://legal.example/privacy.html", needMargin = false)
        val web = activity.findViewById<WebView>(R.id.web_view)
        assertEquals("https://legal.example/privacy.html", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)

        val client = shadowOf(web).webViewClient
        assertTrue(client.shouldOverrideUrlLoading(web, "https://legal.example/terms.html"))
        assertEquals("https://legal.example/terms.html", shadowOf(web).lastLoadedUrl)
        assertFalse(activity.isFinishing)
        client.shouldOverrideUrlLoading(web, "https://zh.surveymonkey.com/survey-thanks/?sm=1")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun marginsOnlyWhenAsked() {
        val plain = open("https://legal.example/a.html", needMargin = false).findViewById<WebView>(R.id.web_view)
        assertEquals(0, (plain.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
        val margined = open("https://legal.example/a.html", needMargin = true).findViewById<WebView>(R.id.web_view)
        assertTrue((margined.layoutParams as ViewGroup.MarginLayoutParams).topMargin > 0)
    }
}

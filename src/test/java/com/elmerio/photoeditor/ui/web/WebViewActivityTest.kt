package com.elmerio.photoeditor.ui.web

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import photoeditor.collage.maker.photo.editor.R

/** The web page's margin below the status bar, only when its opener asks (the page itself: SettingsTest). */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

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

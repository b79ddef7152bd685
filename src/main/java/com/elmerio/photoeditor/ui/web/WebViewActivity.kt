/*
 * Shows one web page inside a WebView. Callers start it through the companion's launch, which puts
 * a URL and a margin flag into the intent extras, and onCreate reads them back under the same
 * keys. onCreate sets up the WebView, loads the URL and attaches an inner client that keeps link
 * navigations inside the same view. It can also inset the view. The client closes the activity
 * once navigation reaches a fixed thanks-page URL prefix.
 */
package com.elmerio.photoeditor.ui.web

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil

import app.databinding.WebViewBindingBase

import photoeditor.collage.maker.photo.editor.R

import app.bitmap.ScreenUtils

class WebViewActivity : AppCompatActivity() {

    companion object Launcher {
        /**
         * needMargin defaults to false, which is also the default onCreate uses when it reads the
         * extra, so a missing flag means no margin. The extra keys here must match the ones read
         * in onCreate.
         */
        fun launch(context: Context, url: String, needMargin: Boolean = false) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("intent_extra_url", url)
            intent.putExtra("intent_need_margin", needMargin)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<WebViewBindingBase>(this, R.layout.activity_webview)
        binding.lifecycleOwner = this
        val web_view = binding.webView

        web_view.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            setSupportZoom(false)
            builtInZoomControls = false
            loadWithOverviewMode = true
            setCacheMode(WebSettings.LOAD_DEFAULT)
        }

        // mixedContentMode only exists from Lollipop onward, so it is set only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            web_view.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        web_view.settings.useWideViewPort = true
        web_view.settings.loadWithOverviewMode = true
        web_view.settings.layoutAlgorithm = android.webkit.WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING

        // The activity has to be started with the URL extra, as launch does, because a missing
        // extra makes the !! below throw.
        val url = intent.getStringExtra("intent_extra_url")
        web_view.loadUrl(url!!)
        web_view.setWebViewClient(WebViewUrlClient())
        binding.webView.requestFocusFromTouch()

        // The existing layout params are changed in place, with the dp values converted to pixels:
        // 2dp on the left, 10dp on top and bottom, and nothing on the right.
        if (intent.getBooleanExtra("intent_need_margin", false)) {
            val params = web_view.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(
                ScreenUtils.dpToPx(2f),
                ScreenUtils.dpToPx(10f),
                0,
                ScreenUtils.dpToPx(10f)
            )
        }
    }

    inner class WebViewUrlClient : WebViewClient() {

        /**
         * The method returns true for every URL, so the WebView never navigates by itself and the
         * client loads the URL into the same view instead. A null URL does nothing.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            url?.let { url ->
                if (url.startsWith("https://zh.surveymonkey.com/survey-thanks"))
                    finish()
                view?.loadUrl(url)
            }
            return true
        }
    }

}

/*
 * Shows a before/after preview of an edited photo. The launcher stores both bitmaps in BitmapCache
 * and sends only the returned keys, the origin tag and the image type as intent extras. onCreate
 * reads those extras back and hands them to EditSaveViewModel, which later supplies the page type
 * for the back-press analytics event.
 */
package com.elmerio.photoeditor.ui.save

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.analytics.AnalyticsLogger
import app.bitmap.BitmapCache
import app.edit.viewmodel.EditSaveViewModel
import photoeditor.collage.maker.photo.editor.R

class SaveInspirationActivity : AppCompatActivity() {

    private val viewModel by viewModels<EditSaveViewModel>()

    companion object Launcher {
        fun launch(
            activity: Activity,
            beforeBitmap: Bitmap,
            afterBitmap: Bitmap,
            from: String,
            imageType: String
        ) {
            // Only the key strings go into the intent, and onCreate reads them back under the same
            // "before_key" and "after_key" names.
            val beforeKey = BitmapCache.saveBitmap(beforeBitmap)
            val afterKey = BitmapCache.saveBitmap(afterBitmap)
            val intent = Intent(activity, SaveInspirationActivity::class.java).apply {
                putExtra("before_key", beforeKey)
                putExtra("after_key", afterKey)
                putExtra("from_key", from)
                putExtra("image_type", imageType)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * super runs first, so the event is logged after the default back handling, using the page
     * type set in onCreate.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsLogger.logEvent(
            "ptu_post_preview_back_click",
            mapOf("from" to viewModel.getPageType())
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_save_inspiration)

        // A missing key yields null, and the matching setter is skipped, so the view model keeps
        // whatever it already held.
        val beforeKey = intent.getStringExtra("before_key")
        val afterKey = intent.getStringExtra("after_key")
        val pageType = intent.getStringExtra("from_key")
        if (beforeKey != null) {
            viewModel.setSourceKey(beforeKey)
        }
        if (afterKey != null) {
            viewModel.setPreviewKey(afterKey)
        }
        // If "from_key" is absent, "edit_save_page" is used, so the page type is never left unset
        // here.
        viewModel.setPageType(pageType ?: "edit_save_page")

        // A missing "image_type" extra makes "jpg" the format.
        viewModel.fileFormat = intent.getStringExtra("image_type") ?: "jpg"
    }
}

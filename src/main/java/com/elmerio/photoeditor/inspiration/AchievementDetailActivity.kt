/*
 * Shows a single picture from a parcelable intent extra, with the layout data-bound to
 * InspirationViewModel. launch is the entry point and stores the picture under "PicInfo". onCreate
 * binds the layout, makes the activity the lifecycle owner, copies the extra into the view model's
 * pictureInfo and renders it. Releasing a touch on the picture view logs a compare event.
 */
package com.elmerio.photoeditor.inspiration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.analytics.AnalyticsLogger
import app.databinding.ActivityAchievementDetailBinding
import app.inspiration.InspirationViewModel
import com.elmerio.photoeditor.inspiration.model.InspirationPictureInfo
import com.elmerio.photoeditor.inspiration.view.InspirationPictureView
import photoeditor.collage.maker.photo.editor.R

class AchievementDetailActivity : AppCompatActivity() {

    private val viewModel: InspirationViewModel by viewModels()

    private lateinit var dataBinding: ActivityAchievementDetailBinding

    companion object Launcher {
        fun launch(context: Context, pictureInfo: InspirationPictureInfo) {
            val intent = Intent(context, AchievementDetailActivity::class.java)
            // This key must match the one read in onCreate, or the screen opens with no picture.
            intent.putExtra("PicInfo", pictureInfo)
            context.startActivity(intent)
        }
    }

    fun onBackClick(view: View) {
        AnalyticsLogger.logEvent("ptu_my_postpage_back")
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_achievement_detail)
        // Without a lifecycle owner, bound LiveData expressions in the layout would not update.
        dataBinding.lifecycleOwner = this
        dataBinding.model = viewModel

        dataBinding.pictureView.listener = (object : InspirationPictureView.TouchReleaseListener{
            override fun onTouchReleased() {
                AnalyticsLogger.logEvent("ptu_my_postpage_compare_click")
            }
        })

        // A missing intent or extra yields null; the picture view is then left unrendered.
        val pictureInfo = intent?.getParcelableExtra<InspirationPictureInfo>("PicInfo")
        viewModel.pictureInfo.value = pictureInfo
        // The value is read back from the view model right after being set, and only a non-null
        // picture is shown.
        val picInfo = viewModel.pictureInfo.value
        if (picInfo != null) {
            dataBinding.pictureView.showPictureInfo(picInfo, 1f)
        }

    }

    override fun onBackPressed() {
        // Logs the same event as onBackClick, after super has handled the back press.
        super.onBackPressed()
        AnalyticsLogger.logEvent("ptu_my_postpage_back")
    }
}

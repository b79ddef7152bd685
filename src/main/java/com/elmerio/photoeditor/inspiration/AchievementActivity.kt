/*
 * Shows the user's own pictures in a three-column grid, after filling in each picture's rate and
 * likes, and switches between an empty-state layout and the list layout. Back actions and the
 * create button log analytics events, and the create button opens PhotoPickActivity. The page that
 * opened this screen comes from an intent extra and is logged on every resume.
 */
package com.elmerio.photoeditor.inspiration

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.analytics.AnalyticsLogger
import app.databinding.ListLayoutBinding
import app.inspiration.adapter.AchievementListener
import app.inspiration.adapter.InspirationAdapter
import app.template.InspirationManager
import com.elmerio.photoeditor.ui.main.PhotoPickActivity
import photoeditor.collage.maker.photo.editor.R

class AchievementActivity : AppCompatActivity() {
    private lateinit var binding: ListLayoutBinding
    /**
     * Default source tag, kept when the intent carries no "achievement_from" extra.
     */
    private var fromPage: String = "post_page"

    /**
     * Built when the activity is constructed, holding a reference to it, and passed to the adapter
     * in onCreate.
     */
    private val listener = ClickListener(this)

    fun onBackClick(view: View) {
        AnalyticsLogger.logEvent("ptu_my_back_click")
        finish()
    }

    fun onAchievementPostClick(view: View) {
        AnalyticsLogger.logEvent("ptu_create_click")
        AnalyticsLogger.logEvent("ptu_my_blank_create_click")
        PhotoPickActivity.launch(this, "ptu_achievement", "ptu photo")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_achievement)

        fromPage = intent.getStringExtra("achievement_from") ?: fromPage

        val picList = InspirationManager.selfPictures
        // Rate and likes are written into each picture object on every onCreate, before the
        // adapter receives the list.
        picList.forEach { pic ->
            pic.rate = InspirationManager.computeRate(pic)
            pic.likes = InspirationManager.computeLikes(pic)
        }
        binding.photoRecyclerView.adapter = InspirationAdapter(picList, listener)
        binding.photoRecyclerView.layoutManager = GridLayoutManager(this, 3)
        // With an empty list the adapter is still set, but the blank layout is shown and the
        // blank-show event is logged.
        if (picList.isEmpty()) {
            AnalyticsLogger.logEvent("ptu_my_blank_show")
            binding.noRetouches.visibility = View.VISIBLE
            binding.haveRetouches.visibility = View.GONE
        } else {
            binding.noRetouches.visibility = View.GONE
            binding.haveRetouches.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // Fires on each resume, so coming back from the photo picker logs another show event with
        // the same source.
        AnalyticsLogger.logEvent("ptu_my_show", mapOf("from" to fromPage))
    }

    class ClickListener(@JvmField val activity: AchievementActivity) : AchievementListener

    override fun onBackPressed() {
        // super finishes the activity first and the event is logged afterwards; it is the same
        // event that onBackClick logs.
        super.onBackPressed()
        AnalyticsLogger.logEvent("ptu_my_back_click")
    }
}

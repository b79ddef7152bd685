/*
 * Shows a swipeable pager of vote items, one fragment per index, with a banner ad, a prompt for
 * users who are not VIP or super pro, and a guide run by the ViewModel's guide step. The ViewModel
 * is the shared state. Page swipes write its position LiveData, and the position observer scrolls
 * the pager back and preloads pictures for each new furthest page. The guide-step and
 * lastStepVisible observers drive the guide text and turn swiping on or off, and the "let's go"
 * button advances all three.
 */
package com.elmerio.photoeditor.tormefen

import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.analytics.AnalyticsLogger
import ad.logging.AdLogger
import ad.logging.AdPlacements
import ad.manager.DefaultBannerAdListener
import app.billing.BillingRepository
import app.databinding.TormeFenBinding
import app.tormefen.GuideViewModel
import app.tormefen.PicPreloadTask
import app.tormefen.TormeFenFragment
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R

class TormeFenActivity : AppCompatActivity() {

    private var lastPosition = -1

    private val viewModel: GuideViewModel by viewModels()
    private lateinit var dataBinding: TormeFenBinding

    /**
     * Back only works once the guide step is 0, so it is ignored while the guide is shown.
     */
    override fun onBackPressed() {
        if (viewModel.guideStep.value == 0)
            super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //插入FirstItem
        val data = intent.getParcelableExtra<TormeFenItem>("first_item")
        if (data != null) {
            viewModel.addItem(data)
            // The ViewModel survives recreation, so dropping the extra keeps a recreated activity
            // from adding the same item twice.
            intent.removeExtra("first_item")
        }

        val totalCount = viewModel.totalCount
        if (totalCount == 0) {
            Toast.makeText(this, "There are no pic to pick!", Toast.LENGTH_SHORT).show()
        }

        dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_tormefen)
        dataBinding.activity = this
        dataBinding.viewModel = viewModel
        dataBinding.lifecycleOwner = this

        // The chance is logged only when the placement is ready, but showAdChance below is called
        // either way.
        if (AdManager.isReadyByName(AdPlacements.bannerSmallPlacement.name)) {
            AdLogger.logAdChance("Banner_TormeFen")
        }

        AdManager.showAdChance(this, "Banner_TormeFen", dataBinding.containerLayout, object :DefaultBannerAdListener(){
            override fun onAdShown(placement: AdPlacement?) {
                viewModel.visible = true
            }

            override fun onAdDismissed(placement: AdPlacement?) {
                viewModel.visible = false
            }
        });
        // The prompt is shown only while the billing LiveData reports the user as neither VIP nor
        // super pro.
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, Observer {
            viewModel.showPrompt.value = !it
        })

        // The page count comes from the ViewModel, and each fragment gets only its index to look
        // up its item.
        dataBinding.viewPager.adapter = object :
            FragmentStateAdapter(this) {

            override fun createFragment(position: Int): Fragment {
                return TormeFenFragment.newInstance(position)
            }

            override fun getItemCount(): Int {
                return viewModel.totalCount
            }
        }

        dataBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The position observer below scrolls the pager to match, and its currentItem
                // check keeps a swipe from being applied again.
                viewModel.position.value = position
            }
        })

        viewModel.position.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int) {
                // lastPosition starts at -1, so page 0 counts as new, and only forward moves past
                // the furthest page preload. Visiting 0, 1, 2 and then 1 preloads 0, 1 and 2, but
                // not 1 again.
                if (t > lastPosition) {
                    lastPosition = t
                    // item页面更多，预下载
                    val item = viewModel.getItemAt(t)
                    val step = viewModel.guideStep.value
                    // Preloading runs only after the guide is finished.
                    if (step == 0) {
                        AsyncTask.execute(PicPreloadTask(this@TormeFenActivity, item))
                    }
                }
                val viewPager = dataBinding.viewPager
                // moveNext and other ViewModel changes reach the pager here, animated. Changes
                // from swipes already match and are skipped.
                if (t != viewPager.currentItem) {
                    viewPager.setCurrentItem(t, true)
                }
            }
        })

        viewModel.lastStepVisible.observe(this, Observer {
            // Swiping is allowed only while the last guide step is visible.
            dataBinding.viewPager.setUserInputEnabled(it)
        })
        viewModel.guideStep.observe(this, Observer {
            // the guide text is hidden once the guide is finished (step 0)
            dataBinding.guideText.visibility = if (it == 0) View.GONE else View.VISIBLE

            when (it) {
                1 -> {
                    // 展示第一页
                    dataBinding.guideText.setText(R.string.tormefen_guide_text1)
                }
                2 -> {
                    // 展示第二页
                    dataBinding.guideText.setText(R.string.tormefen_guide_text2)
                }
            }
        })

        dataBinding.iconImage.setOnClickListener {
            finish()
        }

        // Sets the starting swipe state: on when no guide is pending, off while it is shown.
        viewModel.lastStepVisible.value = viewModel.guideStep.value == 0

        val guideStep = viewModel.guideStep.value
        if (guideStep != 0){
            AnalyticsLogger.logEvent("TormeFen_Guide_Page_Show")
        }

        //TormeFen_Lets_Go_Click
        dataBinding.secondButton.setOnClickListener {
            // The order matters: the step advances, swiping is turned on, and then moveNext
            // scrolls through the position observer.
            viewModel.advanceGuideStep()
            viewModel.lastStepVisible.value = true
            viewModel.moveNext()
            AnalyticsLogger.logEvent("TormeFen_Lets_Go_Click")
        }

        //TormeFen_Create_Post_Click
        dataBinding.firstButton.setOnClickListener {
            AnalyticsLogger.logEvent("TormeFen_Create_Post_Click")
            // The dialog cannot be cancelled, so the user must pick one button. Both buttons only
            // log an event.
            AlertDialog.Builder(this, R.style.TormeFenDialogTheme)
                .setTitle(R.string.tormefen_create_title)
                .setMessage(R.string.tormefen_create_message)
                .setCancelable(false)
                .setPositiveButton(R.string.tormefen_create_consent) { dialog, which ->
                    AnalyticsLogger.logEvent("TormeFen_Be_Tester_Click")
                }
                .setNegativeButton(R.string.tormefen_create_reject) { dialog, which ->
                    AnalyticsLogger.logEvent("TormeFen_Not_Interested_Click")
                }
                .show()
        }
    }
}

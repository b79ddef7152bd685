/*
 * Shows the subscription purchase screen as a fragment tied to an activity-scoped view model.
 * onBindView reads the entrance and mode arguments, sets up observers, an endlessly scrolling
 * feature banner and a second feature list, and logs show events. The yearly button runs
 * onProYearClick, which shows the loading mask, sets isPurchasing and passes the first price label
 * to the repository's billing flow, along with handler objects that receive this page.
 * isPurchasing and pageStartTime are shared with those handlers and the lifecycle methods: back
 * presses are ignored while a purchase runs, and onResume clears the mask after a delay.
 */
package app.billing2

import android.app.Activity
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.core.text.bold
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.analytics.AnalyticsLogger
import app.base2.BaseBindingFragment
import app.billing.BillingItem
import app.billing.BillingUtils
import app.billing.BillingViewModel
import app.billing.BillingRepository
import app.billing.option.CheckBoxChecked
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.databinding.FragmentBillingBinding
import app.editor.adapter.ItemAdapter
import app.optimizer.Optimizer
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.billing.view.BillingTermConditionActivity
import photoeditor.collage.maker.photo.editor.R
import java.util.ArrayList
import java.util.Locale
import ad.logging.AdLogger

class BillingPage : BaseBindingFragment<FragmentBillingBinding>() {
    /**
     * Scoped to the host activity rather than this fragment, so the same instance is shared by
     * anything else in that activity that uses activityViewModels.
     */
    val viewModel: BillingViewModel by activityViewModels()
    @JvmField
    var isPurchasing = false
    @JvmField
    var pageStartTime = 0L

    // 无限循环功能列表适配器
    private val bannerAdapter = object : ItemAdapter<BillingItem>(ArrayList<BillingItem>()) {
        // Reporting Int.MAX_VALUE items makes the list effectively endless. getItem wraps the
        // position with a modulo over the feature count, which matches the data set built from the
        // same features below. For example, position 7 with 3 features shows item 1.
        override fun getItemCount(): Int = Int.MAX_VALUE

        override fun getItem(position: Int): BillingItem {
            return super.getItem(position % viewModel.features.size) as BillingItem
        }
    }

    companion object {
        /**
         * Puts the entrance name and billing mode in the arguments bundle; onBindView and
         * logJoinProSuccess read them back with the same keys, with 99 as the mode fallback.
         */
        fun newInstance(entrance: String, billingMode: Int): BillingPage {
            val page = BillingPage()
            val bundle = Bundle()
            bundle.putString("entrance", entrance)
            bundle.putInt("key_billing_mode", billingMode)
            page.arguments = bundle
            return page
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_billing

    override fun getPageName() = "billing_page"

    override fun onBindView(root: View, bundle: Bundle?) {
        val billingMode = arguments?.getInt("key_billing_mode", 99) ?: 99
        mBinding.setUserInfo(this)
        mBinding.setSummary(viewModel)
        // Overwrites the view model's source only when an entrance argument exists; otherwise the
        // earlier source is kept.
        arguments?.getString("entrance")?.let { viewModel.source = it }
        val priceInfo = viewModel.priceItem
        priceInfo.setOnCheckedChange(CheckBoxChecked(binding.checkTrail))
        // 添加返回键处理
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!isPurchasing) {
                requireActivity().finish()
            }
        }
        // 初始化倒计时
        viewModel.countdown.observe(this, TimerObserverTwo(this))

        // True only when the page was opened from the Home entrance; showSuccessDialog checks this
        // flag before showing the dialog.
        mBinding.loading = BillingActivity.Companion.Entrance.Home.name == arguments?.getString("entrance")
        // 购买状态订阅
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, ButtonVisibilityObserverTwo(this))

        // 初始化无限滚动列表
        mBinding.recyclerView.apply {
            adapter = bannerAdapter

            bannerAdapter.updateDataSet(ArrayList(viewModel.features.map {
                BillingItem(it)
            }))
            // Starting in the middle of the virtual range lets the user scroll both ways:
            // Int.MAX_VALUE / 2 is 1073741823, which getItem maps to feature 1073741823 % size.
            scrollToPosition(Int.MAX_VALUE / 2)
        }

        mBinding.recyclerView.addOnItemTouchListener(BillingPageTouchListener(this))

        // 初始化功能列表
        binding.advanceRecyclerView.adapter = FlexibleAdapter(viewModel.effectTextIds
            .map { BillingFeatureItem(getString(it)) },
                null)
        BillingUtils.initialize()
        if (viewModel.source == BillingActivity.Companion.Entrance.Filter.name) {
            mBinding.banner.setImageResource(R.drawable.billing_banner_filter_0)
        }
        val source = viewModel.source
        val evBuilder: MutableMap<String, String> = mutableMapOf("Entrance" to source)
        // Firststyle is "new" when a trial is offered and "old" otherwise; onProYearClick and
        // logJoinProSuccess use the same rule.
        if (viewModel.shouldShowTrial()) {
            evBuilder["Firststyle"] = "new"
        } else {
            evBuilder["Firststyle"] = "old"
        }
        AnalyticsLogger.logEvent("Pro_Page_Show", evBuilder)

        if (source.contains("glitch", true)) {
            Optimizer.pushTopicEvent("theme-7o17kqkq3", "glitch_pro_page_show")
        }

        // Only the five mapped entrances log the feature event, and missing extras fall back to
        // empty strings. Cutout leaves out Template_Name, and Adjust also logs its Feature extra.
        val entranceType = resolveEntrance(source)
        if (entranceType != BillingActivity.Companion.Entrance.None) {
            val featureName = entranceType.name
            val button = entranceType.extras["Button"] ?: ""
            val ev: MutableMap<String, String> = mutableMapOf("feature" to featureName, "Button" to button)
            if (entranceType != BillingActivity.Companion.Entrance.Cutout) {
                val template = entranceType.extras["Template_Name"] ?: ""
                ev["Template_Name"] = template
            }
            AnalyticsLogger.logEvent("Pro_Feature_Page_Show", ev)
            if (entranceType == BillingActivity.Companion.Entrance.Adjust) {
                val feature = entranceType.extras["Feature"] ?: ""
                AnalyticsLogger.logEvent("Pro_Page_Adjust_Feature_Show", mapOf("Feature" to feature))
            }
        }
        AdLogger.logEvent("pro_page_show")
        Optimizer.pushAppEvent("propage_showed")

        mBinding.actionText.setOnClickListener {
            // The mode depends on whether the page was opened in first-open mode; the terms page
            // also receives the current trial state.
            val mode = if (viewModel.isFirstOpenMode) {
                "mode_first_open"
            } else {
                "mode_setting"
            }
            BillingTermConditionActivity.launch(it.context as Activity, isJoinProFree(), mode)
        }
        // Runs once the fragment reaches STARTED and is suspended again while it is stopped, so
        // the button text and price sentence are filled in for a visible view.
        lifecycleScope.launchWhenStarted {
            updateYearButton()
            updateJoinProText(mBinding.tvJoinProContent)
        }
        Log.d("BillingPage", "initRootView: ")
    }

    /**
     * The analytics block runs only when the host is a BillingActivity, but the purchase itself
     * starts for any host.
     */
    fun onProYearClick() {
        if (activity is BillingActivity) {
            AnalyticsLogger.logEvent("Total_Pro_Year_Click", mutableMapOf("entrance" to "ProPage"))
            val entrance = viewModel.source
            val evBuilder: MutableMap<String, String> = mutableMapOf("Entrance" to entrance)
            if (viewModel.shouldShowTrial()) {
                evBuilder["Firststyle"] = "new"
            } else {
                evBuilder["Firststyle"] = "old"
            }
            AnalyticsLogger.logEvent("Pro_Page_Year_Click", evBuilder)
            val entranceType = resolveEntrance(entrance)
            if (entranceType == BillingActivity.Companion.Entrance.Adjust) {
                val feature = entranceType.extras["Feature"] ?: ""
                AnalyticsLogger.logEvent("Pro_Page_Adjust_Feature_Click", mapOf("Feature" to feature))
            }

            AdLogger.logEvent("pro_page_year_click")
        }
        Optimizer.pushAppEvent("propage_clicked")

        // The price item's label at index 0 is the product passed to the billing flow and to the
        // result handler.
        val skuDetails = viewModel.priceItem.getLabel(0)
        val startTime = System.currentTimeMillis()
        // Passing false shows the mask, progress bar and text, covering the page while billing
        // runs.
        setMaskVisible(false)
        isPurchasing = true
        pageStartTime = 0L
        val timerStartHandler = TimerStartHandlerTwo(this, startTime)
        // Requires an attached activity at click time because of the non-null assertion.
        BillingRepository.getInstance().launchBillingFlow(
                activity!!, skuDetails, this, PurchaseResultHandlerTwo(this, timerStartHandler, skuDetails))
    }

    fun toggleTrial() {
        // Flips the checkbox directly instead of reading a click state, then saves the choice and
        // rebuilds the price sentence to match.
        val isChecked = !mBinding.checkTrail.isChecked
        mBinding.checkTrail.isChecked = isChecked
        val entrance = viewModel.source
        AnalyticsLogger.logEvent("pro_page_checkbox_click", mapOf("Entrance" to entrance))
        BillingUtils.saveTrialChoice(isChecked)
        updateJoinProText(mBinding.tvJoinProContent)
    }

    /**
     * Passing true hides all three mask views and passing false shows them.
     */
    fun setMaskVisible(maskHidden: Boolean) {
        mBinding.mask.isVisible = !maskHidden
        mBinding.maskProgressbar.isVisible = !maskHidden
        mBinding.maskText.isVisible = !maskHidden
    }

    /**
     * Asks a BillingActivity host to restore purchases, then unregisters this page from the
     * repository.
     */
    fun unregisterBilling() {
        (activity as? BillingActivity)?.restorePurchase()
        BillingRepository.getInstance().unregister(this)
    }

    fun reportLoadingTime(duration: Long) {
        // Sorts a millisecond duration into one-second bands, so 2500 falls in "[2-3) s"; 6000 and
        // above share the last label.
        val timeStr = when {
            duration < 1000 -> "[0-1) s"
            duration < 2000 -> "[1-2) s"
            duration < 3000 -> "[2-3) s"
            duration < 4000 -> "[3-4) s"
            duration < 5000 -> "[4-5) s"
            duration < 6000 -> "[5-6) s"
            else -> "[6s以上)"
        }
        AnalyticsLogger.logEvent("loading_time", mapOf("time" to timeStr))
    }

    fun onPageClosed() {
    }

    fun closePage() {
        activity?.finish()
    }

    /**
     * Joins the start text, then either a bold day part plus the trial price template or the other
     * price template, then the end text. The join button and trial title are updated to match the
     * same trial state.
     */
    fun updateJoinProText(tv: TextView) {
        val hasJoin = isJoinProFree()
        val es = SpannableStringBuilder()
        es.append(tv.resources.getString(R.string.billing_join_pro_content_start))
        if (hasJoin) {
            es.bold {
                append(tv.resources.getString(R.string.billing_join_pro_content_day))
            }
            es.append(getString(R.string.billing_join_pro_content_year_template, viewModel.priceText))
        } else {
            es.append(getString(R.string.billing_join_pro_content_year_template_new, viewModel.priceText))
        }
        es.append(tv.resources.getString(R.string.billing_join_pro_content_end))
        // Copied into an immutable SpannedString so the bold span is kept on the view.
        tv.text = SpannedString(es)
        if (hasJoin) {
            mBinding.tvJoinPro.text = tv.resources.getString(R.string.billing_join_pro_for_free)
        } else {
            mBinding.tvJoinPro.text = tv.resources.getString(R.string.billing_join_pro_for_free_new)
        }
        mBinding.tvEnableTrial.text = viewModel.priceTitle
    }

    /**
     * Returns the price item's enabled flag; the checkbox state is only logged.
     */
    fun isJoinProFree(): Boolean {
        Log.d("BillingPage", "getHasJoinProFree: " + mBinding.checkTrail.isChecked)
        return viewModel.priceItem.isEnabled
    }

    fun resolveEntrance(entrance: String): BillingActivity.Companion.Entrance {
        // Matches the source by exact enum name. Any other string, including a different letter
        // case, gives None.
        return when (entrance) {
            BillingActivity.Companion.Entrance.Adjust.name -> {
                BillingActivity.Companion.Entrance.Adjust
            }
            BillingActivity.Companion.Entrance.Size2.name -> {
                BillingActivity.Companion.Entrance.Size2
            }
            BillingActivity.Companion.Entrance.Whiten.name -> {
                BillingActivity.Companion.Entrance.Whiten
            }
            BillingActivity.Companion.Entrance.Template.name -> {
                BillingActivity.Companion.Entrance.Template
            }
            BillingActivity.Companion.Entrance.Cutout.name -> {
                BillingActivity.Companion.Entrance.Cutout
            }
            else -> {
                BillingActivity.Companion.Entrance.None
            }
        }
    }

    private fun updateYearButton() {
        val btnYear = mBinding.btnYear
        // Sources starting with "Rewardvideo" get reward-specific text chosen by the trial state;
        // all other sources use the shared button label.
        if (viewModel.source.startsWith("Rewardvideo")) {
            if (isJoinProFree()) {
                btnYear.text = getString(R.string.billing_free_for_reward)
            } else {
                btnYear.text = getString(R.string.unlock_dialog_pro)
            }
        } else {
            BillingUtils.buttonLabel.applyTo(btnYear)
        }
    }

    fun showSuccessDialog(hasShowPage: Boolean) {
        // Shows the dialog only when the caller reports the page as shown and the page came from
        // Home; a set product id is logged as an event name with its product info.
        if (hasShowPage && mBinding.loading == true) {
            BillingSuccessDialog().show(childFragmentManager, "")
            viewModel.productId?.run {
                AnalyticsLogger.logEvent(this, viewModel.productInfo ?: mapOf())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("BillingPage", "onResume: ")
        viewModel.startStepTimer()
        viewModel.startCountdown()
        pageStartTime = System.currentTimeMillis()
        // 10秒后隐藏遮罩并结束购买状态
        if (isPurchasing) {
            mBinding.mask.postDelayed({
                setMaskVisible(true)
                isPurchasing = false
            }, 10000L)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops on pause and restarts in onResume, so the countdown runs only while the page is in
        // the foreground.
        viewModel.stopCountdown()
        Log.d("BillingPage", "onPause: ")
    }

    override fun onStop() {
        super.onStop()
        // Leaving the page while a purchase is flagged is counted as a home-button exit.
        if (isPurchasing) {
            AnalyticsLogger.logEvent("home_button_click", mapOf("from" to "billingPage"))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d("BillingPage", "onHiddenChanged: $hidden")
    }

    fun logJoinProSuccess(skuList: String) {
        // "month" is checked before "year", so a list naming both reports Month. Otherwise the
        // text after the last dot is used: "pro.weekly" gives "weekly" and the key
        // "weekly_entrance".
        val skuStr = when {
            skuList.contains("month") -> "Month"
            skuList.contains("year") -> "Year"
            else -> skuList.substringAfterLast(".")
        }
        val freeStr = if (viewModel.shouldShowTrial()) "new" else "old"
        val entrance = "${skuStr.lowercase(Locale.getDefault())}_entrance"
        val source = viewModel.source
        val params: MutableMap<String, String> = mutableMapOf("Type" to skuStr, entrance to source, "Firststyle" to freeStr)
        // In mode 20, year_entrance is set to "cutout", replacing the source stored under that key
        // when the SKU was Year.
        when (arguments?.getInt("key_billing_mode", 99)) {
            20 -> {
                params["year_entrance"] = "cutout"
            }
        }
        AnalyticsLogger.logEvent("Join_Pro_Successfully", params)

        if (viewModel.source.contains("glitch", true)) {
            Optimizer.pushTopicEvent("theme-7o17kqkq3", "glitch_join_pro")
        }

        AdLogger.logEvent("pro_page_join_pro_successfully")

        AdLogger.logEvent("total_join_pro_successfully")

        Optimizer.pushAppEvent("join_pro_succeed")
    }
}

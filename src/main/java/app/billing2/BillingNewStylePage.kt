/*
 * Hosts a paywall fragment that shows the subscription offer, logs analytics for showing, clicking
 * and buying, and starts the purchase flow. The view model is shared with the host activity, so
 * its source, price item and features are the same across fragments of that activity. onBindView
 * binds the layout, wires the back handler, observers and carousels, then logs the page-show
 * events. startPurchase shows a loading mask, sets isAwaitingReturn and hands the SKU to
 * BillingRepository with result handlers. onResume clears the mask and the flag ten seconds after
 * the user returns. The back button does nothing while a purchase is pending.
 */
package app.billing2

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.activity.addCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.base2.BaseBindingFragment
import app.billing.BillingItem
import app.billing.BillingRepository
import app.billing.BillingUtils
import app.billing.BillingViewModel
import app.billing.option.CheckBoxChecked
import eu.davidea.flexibleadapter.FlexibleAdapter
import eu.davidea.flexibleadapter.items.IFlexible
import app.databinding.FragmentNewStyleBillingBinding
import app.editor.adapter.ItemAdapter
import app.optimizer.Optimizer
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.billing.view.BillingTermConditionActivity
import app.analytics.AnalyticsLogger
import photoeditor.collage.maker.photo.editor.R
import java.util.Locale

/**
 * Both binding names, mBinding and binding, are used here for the same generated binding of
 * fragment_new_style_billing.
 */
class BillingNewStylePage : BaseBindingFragment<FragmentNewStyleBillingBinding>() {
    
    /**
     * The view model is scoped to requireActivity(), so this page and its host share one
     * BillingViewModel and its source and price state.
     */
    val viewModel: BillingViewModel by viewModels({ requireActivity() }, { requireActivity().defaultViewModelProviderFactory })
    /**
     * This is true from startPurchase until ten seconds after the next onResume. While it is true,
     * the back callback does not finish the activity and onStop logs a home_button_click event.
     */
    @JvmField
    var isAwaitingReturn = false
    /**
     * This is reset to 0 when a purchase starts and set to the wall-clock time on each onResume.
     */
    @JvmField
    var resumeTimeMillis = 0L
    // Endless carousel: the item count is unbounded and positions wrap around the feature list
    val loopAdapter = object : ItemAdapter<IFlexible<*>>(ArrayList<IFlexible<*>>()) {
        override fun getItemCount(): Int = Int.MAX_VALUE
        // Reported positions run up to Int.MAX_VALUE and are folded onto the feature list, so
        // features must not be empty. With 5 features, position 1073741823 (Int.MAX_VALUE / 2)
        // gives 1073741823 % 5 = 3.
        override fun getItem(position: Int): IFlexible<*>? = super.getItem(position % viewModel.features.size)
    }

    override fun getPageName(): String = "billing_page"
    override fun getLayoutId(): Int = R.layout.fragment_new_style_billing

    override fun onBindView(root: View, bundle: Bundle?) {
        // The key_billing_mode argument falls back to 99 when no arguments or no key are present.
        val mode = arguments?.getInt("key_billing_mode", 99) ?: 99
        mBinding.toneCurve = this
        mBinding.toneModel = viewModel
        // The source is only overwritten when the entrance argument is present; newInstance omits
        // the key for an empty entrance, so the view model's existing source is kept.
        arguments?.getString("entrance")?.let { viewModel.source = it }

        viewModel.priceItem.setOnCheckedChange(CheckBoxChecked(binding.checkTrail))
        
        // The callback is tied to this fragment's lifecycle and replaces the default back action,
        // so back is ignored while a purchase is pending.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (!isAwaitingReturn) requireActivity().finish()
        }
        
        viewModel.countdown.observe(this, TimerObserver(this))
        // flagEnabled is true only when the entrance argument equals the Home enum name;
        // showProDialog depends on it.
        binding.flagEnabled = BillingActivity.Companion.Entrance.Home.name == arguments?.getString("entrance")
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, ButtonVisibilityObserver(this))
        
        mBinding.recyclerView.adapter = loopAdapter
        loopAdapter.updateDataSet(viewModel.features.map(::BillingItem))
        // Starting at the middle of the unbounded range lets the user scroll a very long way in
        // both directions before reaching either end.
        mBinding.recyclerView.scrollToPosition(Int.MAX_VALUE / 2)
        mBinding.recyclerView.addOnItemTouchListener(BillingTouchListener(this))
        
        binding.advanceRecyclerView.adapter = FlexibleAdapter<BillingFeatureItem>(
            viewModel.effectTextIds.map { BillingFeatureItem(getString(it)) }, null
        )
        BillingUtils.initialize()

        val source = viewModel.source
        val eventParams = mutableMapOf("Entrance" to source)
        // Firststyle is "new" when the trial is offered and "old" otherwise. The same rule is
        // repeated in startPurchase and logJoinProSuccess.
        if (viewModel.shouldShowTrial()) {
            eventParams["Firststyle"] = "new"
        } else {
            eventParams["Firststyle"] = "old"
        }
        AnalyticsLogger.logEvent("Pro_Page_Show", eventParams)
        if (source.contains("glitch", ignoreCase = true)) {
            Optimizer.pushTopicEvent("theme-7o17kqkq3", "glitch_pro_page_show")
        }
        
        // Home and any unlisted source map to None, so no feature-page event is logged for them.
        val entrance = entranceFor(source)
        if (entrance != BillingActivity.Companion.Entrance.None) {
            val entranceName = entrance.name
            val entranceButton = entrance.extras["Button"] ?: ""
            val entranceMap = mutableMapOf("feature" to entranceName, "Button" to entranceButton)
            
            // Cutout entrances omit Template_Name; every other mapped entrance sends it, with ""
            // when the extra is absent.
            if (entrance != BillingActivity.Companion.Entrance.Cutout) {
                val entranceTemplate = entrance.extras["Template_Name"] ?: ""
                entranceMap["Template_Name"] = entranceTemplate
            }
            AnalyticsLogger.logEvent("Pro_Feature_Page_Show", entranceMap)
            
            if (entrance == BillingActivity.Companion.Entrance.Adjust) {
                val feature = entrance.extras["Feature"] ?: ""
                AnalyticsLogger.logEvent("Pro_Page_Adjust_Feature_Show", mapOf("Feature" to feature))
            }
        }
        AnalyticsLogger.logEvent("pro_page_show")
        Optimizer.pushAppEvent("propage_showed")
        if (viewModel.isFirstOpenMode) {
            AnalyticsLogger.logEvent("pro_page_show_firstopen")
        }

        mBinding.labelE.setOnClickListener { view  ->
            val mode = if (viewModel.isFirstOpenMode) "mode_first_open" else "mode_setting"
            BillingTermConditionActivity.launch(view.context as Activity, hasJoinProFree(), mode)
        }

        // This block runs once the fragment is started, so the button and text are built after the
        // bindings above are set.
        lifecycleScope.launchWhenStarted {
            updateYearButton()
            setJoinProText(mBinding.tvJoinProContent)
        }
        Log.d("BillingPage", "initRootView: ")
    }


    
    /**
     * Builds the text as start text, then a bold middle part, then end text. The bold span starts
     * at the builder length before the middle is appended and ends after it. The middle part
     * includes the day text only when the free-join option is on. Both branches insert
     * viewModel.priceText. The result is copied into an immutable SpannedString.
     */
    fun setJoinProText(targetView: TextView) {
        val hasJoinProFreeFree = hasJoinProFree()
        
        val spannable = SpannableStringBuilder()
        spannable.append(targetView.resources.getString(R.string.billing_join_pro_content_start))
        
        if (hasJoinProFreeFree) {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val spanStart = spannable.length
            spannable.append(targetView.resources.getString(R.string.billing_join_pro_content_day))
            spannable.append(getString(R.string.billing_join_pro_content_year_template, viewModel.priceText))
            // SPAN_INCLUSIVE_EXCLUSIVE keeps the bold from spreading to the end text appended
            // next.
            spannable.setSpan(boldSpan, spanStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        } else {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val spanStart = spannable.length
            spannable.append(getString(R.string.billing_join_pro_content_year_template_new, viewModel.priceText))
            spannable.setSpan(boldSpan, spanStart, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        
        spannable.append(targetView.resources.getString(R.string.billing_join_pro_content_end))
        targetView.text = SpannedString(spannable)

        if (hasJoinProFreeFree) {
            mBinding.tvJoinPro.text = targetView.resources.getString(R.string.billing_join_pro_for_free)
        } else {
            mBinding.tvJoinPro.text = targetView.resources.getString(R.string.billing_join_pro_for_free_new)
        }
        mBinding.tvEnableTrial.text = viewModel.priceTitle
    }
    
    // true hides the loading mask, false shows it
    fun setMaskVisible(hide: Boolean) {
        mBinding.mask.visibility = if (hide) View.GONE else View.VISIBLE
        mBinding.maskProgressbar.visibility = if (hide) View.GONE else View.VISIBLE
        mBinding.maskText.visibility = if (hide) View.GONE else View.VISIBLE
    }
    
    /**
     * The success dialog opens only for ripple-triggered calls on a Home-entrance page. The ==
     * true comparison also treats a null flag as false. The product event is logged only when
     * productId is non-null, with an empty map when productInfo is null.
     */
    fun showProDialog(isFromRipple : Boolean) {
        if (isFromRipple && mBinding.flagEnabled == true) {
            BillingSuccessDialog().show(childFragmentManager,"")
            viewModel.productId?.let {
                AnalyticsLogger.logEvent(it, viewModel.productInfo.orEmpty())
            }
        }
    }

    /**
     * Matches the exact, case-sensitive enum name; any other string, including "", yields None.
     */
    fun entranceFor(source: String): BillingActivity.Companion.Entrance {
        return when (source) {
            BillingActivity.Companion.Entrance.Adjust.name -> BillingActivity.Companion.Entrance.Adjust
            BillingActivity.Companion.Entrance.Size2.name -> BillingActivity.Companion.Entrance.Size2
            BillingActivity.Companion.Entrance.Whiten.name -> BillingActivity.Companion.Entrance.Whiten
            BillingActivity.Companion.Entrance.Template.name -> BillingActivity.Companion.Entrance.Template
            BillingActivity.Companion.Entrance.Cutout.name -> BillingActivity.Companion.Entrance.Cutout
            else -> BillingActivity.Companion.Entrance.None
        }
    }
    fun logJoinProSuccess(sku: String) {
        // Checks "month" before "year". For example, "pro.month" gives Month and the key
        // month_entrance. "lifetime.pro" gives "lifetime" and the key lifetime_entrance. A SKU
        // with no dot is used whole.
        val type = when {
            sku.contains("month") -> "Month"
            sku.contains("year") -> "Year"
            else -> sku.substringBefore(".")
        }
        val firstStyle = if (viewModel.shouldShowTrial()) "new" else "old"
        val eventParams = mutableMapOf<String, String>(
            "Type" to type,
            "${type.lowercase(Locale.getDefault())}_entrance" to viewModel.source,
            "Firststyle" to firstStyle
        )
        val mode = arguments?.getInt("key_billing_mode", 99) ?: 99
        // When the mode is 20, year_entrance is set to cutout, replacing the value written above
        // when the type is Year.
        if (mode == 20) {
            eventParams["year_entrance"] = "cutout"
        }
        AnalyticsLogger.logEvent("Join_Pro_Successfully", eventParams)
        if (viewModel.source.contains("glitch", ignoreCase = true)) {
            Optimizer.pushTopicEvent("theme-7o17kqkq3", "glitch_join_pro")
        }

        AnalyticsLogger.logEvent("pro_page_join_pro_successfully")
        AnalyticsLogger.logEvent("total_join_pro_successfully")
        Optimizer.pushAppEvent("join_pro_succeed")

        if (viewModel.isFirstOpenMode) {
            AnalyticsLogger.logEvent("pro_page_trial_firstopen")
        }
    }
    
    /**
     * The log line reads the checkbox, but the return value comes from priceItem.isEnabled.
     */
    fun hasJoinProFree(): Boolean {
        Log.d("BillingPage", "getHasJoinProFree: ${mBinding.checkTrail.isChecked}")
        return viewModel.priceItem.isEnabled
    }

    /**
     * The analytics block runs only when hosted by BillingActivity; the purchase itself runs for
     * any host. The fragment must be attached, because activity!! throws otherwise. The SKU is
     * label 0 of the price item.
     */
    fun startPurchase() {
        if (activity is BillingActivity) {
            AnalyticsLogger.logEvent("Total_Pro_Year_Click", mutableMapOf("entrance" to "ProPage"))
            val source = viewModel.source
            val eventParams = mutableMapOf<String, String>(
                "Entrance" to source
            )
            if (viewModel.shouldShowTrial()) {
                eventParams["Firststyle"] = "new"
            } else {
                eventParams["Firststyle"] = "old"
            }
            AnalyticsLogger.logEvent("Pro_Page_Year_Click", eventParams)
            
            val entrance = entranceFor(source)
            if (entrance == BillingActivity.Companion.Entrance.Adjust) {
                val feature = entrance.extras["Feature"] ?: ""
                AnalyticsLogger.logEvent("Pro_Page_Adjust_Feature_Click", mapOf("Feature" to feature))
            }

            AnalyticsLogger.logEvent("pro_page_year_click")

            if (viewModel.isFirstOpenMode) {
                AnalyticsLogger.logEvent("pro_page_click_firstopen")
            }
        }
        Optimizer.pushAppEvent("propage_clicked")
        val sku = viewModel.priceItem.getLabel(0)
        val startTime = System.currentTimeMillis()
        setMaskVisible(false)
        // These are set before launching so the back handler and onResume see the pending state
        // even if the flow returns immediately.
        isAwaitingReturn = true
        resumeTimeMillis = 0L
        // The start time is captured before the mask is shown, so the duration handler measures
        // from the click.
        val durationCallback = TimerStartHandler(this@BillingNewStylePage, startTime)
        val resultCallback = PurchaseResultHandler(this@BillingNewStylePage, durationCallback, sku)
        BillingRepository.getInstance().launchBillingFlow(activity!!, sku, this@BillingNewStylePage, resultCallback)
    }

    /**
     * Flips the checkbox by hand, then saves the choice and rebuilds the join text so the wording
     * matches the new state.
     */
    fun onCheckTrailClick() {
        val checked = !mBinding.checkTrail.isChecked
        mBinding.checkTrail.isChecked = checked
        val source = viewModel.source
        AnalyticsLogger.logEvent("pro_page_checkbox_click", mapOf("Entrance" to source))
        BillingUtils.saveTrialChoice(checked)
        setJoinProText(mBinding.tvJoinProContent)
    }

    fun closePage() {
        activity?.finish()
    }

    // Swallows clicks without doing anything
    fun consumeClick() {}

    /**
     * Asks a BillingActivity host to restore purchases, then unregisters this fragment from the
     * repository in every case.
     */
    fun releaseBilling() {
        val bl = activity
        if (bl is BillingActivity) {
            bl.restorePurchase()
        }
        BillingRepository.getInstance().unregister(this)
    }

    fun updateYearButton() {
        val button = mBinding.btnYear
        val source = viewModel.source
        // Sources starting with Rewardvideo get reward-specific labels; all others take the shared
        // label from BillingUtils.
        if (source.startsWith("Rewardvideo")) {
            if (hasJoinProFree()) {
                button.text = getString(R.string.billing_free_for_reward)
            } else {
                button.text = getString(R.string.unlock_dialog_pro)
            }
        } else {
            BillingUtils.buttonLabel.applyTo(button)
        }
    }
    
    /**
     * Puts a duration in milliseconds into one-second buckets, with a final bucket for 6000 ms and
     * above. For example, 2500 gives "[2-3) s". A negative value falls into the first bucket.
     */
    fun logLoadingTime(timeMs: Long) {
        val timeRange = when {
            timeMs < 1000 -> "[0-1) s"
            timeMs < 2000 -> "[1-2) s"
            timeMs < 3000 -> "[2-3) s"
            timeMs < 4000 -> "[3-4) s"
            timeMs < 5000 -> "[4-5) s"
            timeMs < 6000 -> "[5-6) s"
            else -> "[6s以上)"
        }
        AnalyticsLogger.logEvent("loading_time", mapOf("time" to timeRange))
    }
    
    override fun onPause() {
        super.onPause()
        // The countdown and tilt animation stop here and restart in onResume, so they only run
        // while the page is in the foreground.
        viewModel.stopCountdown()
        mBinding.tiltImage.stop()
    }

    override fun onResume() {
        super.onResume()
        Log.d("BillingPage", "onResume: ")
        viewModel.startStepTimer()
        viewModel.startCountdown()
        resumeTimeMillis = System.currentTimeMillis()
        // The delayed task clears the pending purchase ten seconds after returning, which hides
        // the mask and re-enables back. Each resume while the flag is still set posts one more
        // task.
        if (isAwaitingReturn) {
            mBinding.mask.postDelayed({
                setMaskVisible(true)
                isAwaitingReturn = false
            }, 10000)
        }
        mBinding.tiltImage.start()
    }
    override fun onStop() {
        super.onStop()
        // Leaving the page while a purchase is pending counts as a home-button exit.
        if(isAwaitingReturn){
            AnalyticsLogger.logEvent("home_button_click", mapOf("from" to "billingPage"))
        }
    }
    companion object {
        /**
         * An empty entrance is not stored, so onBindView leaves viewModel.source unchanged. The
         * mode is always stored.
         */
        fun newInstance(entrance: String, mode: Int): BillingNewStylePage {
            val page = BillingNewStylePage()
            val bundle = Bundle()
            if (entrance.isNotEmpty()) {
                bundle.putString("entrance", entrance)
            }
            bundle.putInt("key_billing_mode", mode)
            page.arguments = bundle
            return page
        }
    }
}

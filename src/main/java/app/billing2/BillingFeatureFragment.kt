package app.billing2

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import app.analytics.AnalyticsLogger
import app.base2.BaseBindingFragment
import app.billing.BillingRepository
import app.billing.BillingViewModel
import app.databinding.FragmentBillingFeaturePageBindingImpl
import photoeditor.collage.maker.photo.editor.R

/**
 * The Pro page of the filter and glitch recommendations: one free-trial button over a feature
 * splash. While a purchase runs a mask covers the page; it lifts once the result is in.
 */
class BillingFeatureFragment : BaseBindingFragment<FragmentBillingFeaturePageBindingImpl>() {
    val viewModel: BillingViewModel by activityViewModels()
    @JvmField
    var isJoinPending = false
    @JvmField
    var resumeTimeMillis = 0L

    override fun getLayoutId(): Int = R.layout.fragment_billing_feature_page

    override fun getPageName(): String = "billing_feature_page"

    override fun onBindView(view: View, savedInstanceState: Bundle?) {
        binding.progressState = this
        binding.progressInfo = viewModel
        mBinding.lifecycleOwner = this
        AnalyticsLogger.logEvent("Pro_Page_Show", mapOf("Entrance" to viewModel.source))
    }

    override fun onResume() {
        super.onResume()
        viewModel.startStepTimer()
        resumeTimeMillis = System.currentTimeMillis()
    }

    /** The icon swallows clicks, so a tap on it does not reach the page behind. */
    fun reset() {}

    fun closeBillingPage() {
        activity?.finish()
    }

    fun onFreeTrialClicked() {
        AnalyticsLogger.logEvent("Pro_Page_Year_Click", mapOf("Entrance" to viewModel.source))
        val sku = viewModel.priceItem.getLabel(0)
        applyMaskVisible(this, false)
        isJoinPending = true
        resumeTimeMillis = 0L
        val loadingTimer = ViewModelStoreProvider(this, System.currentTimeMillis())
        BillingRepository.getInstance().launchBillingFlow(requireActivity(), sku, this) { result ->
            loadingTimer.invoke(result == BillingRepository.PurchaseResult.SUCCESS)
            when (result) {
                BillingRepository.PurchaseResult.SUCCESS -> {
                    AnalyticsLogger.logEvent("Join_Pro_Successfully", mapOf("Type" to "Year", "year_entrance" to viewModel.source))
                    closeBillingPage()
                }
                BillingRepository.PurchaseResult.INTERNAL_ERROR ->
                    Toast.makeText(context, R.string.subscribe_purchase_failed, Toast.LENGTH_SHORT).show()
                else -> {}
            }
        }
    }

    fun reportLoadingTime(duration: Long) {
        AnalyticsLogger.logEvent("loading_time", mapOf("time" to "${duration / 1000} s"))
    }

    /** Lifts the mask at least a second after the purchase started, then reports the wait. */
    class ViewModelStoreProvider(@JvmField val fragment: BillingFeatureFragment, private val startTime: Long) {
        fun invoke(done: Boolean) {
            val elapsed = System.currentTimeMillis() - startTime
            val task = ViewAnimationTask(this, fragment.resumeTimeMillis, elapsed)
            fragment.binding.mask.postDelayed(task, (1000L - elapsed).coerceAtLeast(0L))
        }
    }

    companion object {
        /** Shows or hides the purchase mask: true hides it. */
        @JvmStatic
        fun applyMaskVisible(fragment: BillingFeatureFragment, maskHidden: Boolean) {
            fragment.binding.mask.isVisible = !maskHidden
            fragment.binding.maskProgressbar.isVisible = !maskHidden
            fragment.binding.maskText.isVisible = !maskHidden
        }
    }
}

/*
 * Holds state for the billing screen: the chosen price option, the entry source, the feature and
 * effect lists, and two Rx-driven timers whose values reach the UI through LiveData. source
 * decides first-open mode, which changes both the price text shown and whether a trial is offered.
 * startCountdown feeds countdown every 10 ms and startStepTimer feeds countdownSeconds once a
 * second; showStep is derived from countdownSeconds. Subscriptions are registered through
 * addDisposable from BaseViewModel.
 */
package app.billing

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.base2.BaseViewModel
import app.billing.option.BasicProOption
import app.billing.option.CheckState
import com.elmerio.photoeditor.billing.view.BillingActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import photoeditor.collage.maker.photo.editor.R
import java.util.concurrent.TimeUnit

class BillingViewModel : BaseViewModel() {

    var productId: String? = null
    var productInfo: HashMap<String, String>? = null
    /**
     * Set by startCountdown and cleared by stopCountdown; isTrialReady also needs countdown above
     * -1.
     */
    private var trialStarted = false
    /**
     * Starts at 3, so showStep is true before the step timer runs.
     */
    val countdownSeconds = MutableLiveData<Long>(3)
    var source: String = ""
    var features: List<BillingFeatureData> = listOf(*arrayOf(
        BillingFeatureData(R.drawable.billing_icon_noads, R.string.billing_feature_noad),
        BillingFeatureData(R.drawable.billing_icon_background, R.string.billing_feature_fit),
        BillingFeatureData(R.drawable.billing_icon_filter, R.string.billing_feature_fiter),
        BillingFeatureData(R.drawable.billing_icon_sticker, R.string.billing_feature_sticker),
        BillingFeatureData(R.drawable.billing_icon_glitch, R.string.billing_feature_glitch),
        BillingFeatureData(R.drawable.billing_icon_font, R.string.billing_feature_font),
        BillingFeatureData(R.drawable.billing_icon_frame, R.string.billing_feature_frame),
        BillingFeatureData(R.drawable.billing_icon_enhance, R.string.billing_feature_enhance),
        BillingFeatureData(R.drawable.billing_icon_bratanix, R.string.billing_feature_bratanix),
        BillingFeatureData(R.drawable.billing_icon_template, R.string.billing_feature_template)
    ))

    /**
     * -1 means the tick stream has not been started; startCountdown subscribes only while it holds
     * -1.
     */
    val countdown = MutableLiveData(-1L)

    var priceItem: CheckState = BasicProOption()

    /**
     * Copied from BillingUtils at construction, so it is 1.
     */
    val mode = BillingUtils.defaultCase
    val priceTitle: String get() = priceItem.getTitle()

    val effectTextIds: List<Int> = listOf(*arrayOf(
        R.string.billing_effect_enjoy_all_feature,
        R.string.billing_effect_feature_weekly,
        R.string.billing_effect_ad_free,
        R.string.billing_effect_cancel_anytime))

    val priceText: String
        get() {
            Log.d("BillingVM", "get price isFirstOpenMode:$isFirstOpenMode ")
            return if (isFirstOpenMode) {
                // First-open entry shows the repository's A/B price; otherwise the price is looked
                // up by the SKU from priceItem.getLabel(0).
                BillingRepository.getInstance().getFirstOpenAbPrice()
            } else BillingRepository.getInstance().getPriceForSku(priceItem.getLabel(0))
        }


    /**
     * True for values 1, 2 and 3; 0, negatives and larger values hide the step.
     */
    val showStep: LiveData<Boolean> = Transformations.map(countdownSeconds) { it in 1..3 }

    fun shouldShowTrial(): Boolean {
        // Offers a trial in first-open mode, or when the first-launch version fails the 1.8.5
        // check.
        return isFirstOpenMode || !BillingUtils.isVersionOk
    }

    fun canPurchase(): Boolean {
        return priceItem.isVisible
    }

    val isTrialReady: Boolean
        get() = trialStarted && countdown.value?.let { it > -1 } == true

    fun startCountdown() {
        trialStarted = true
        // Guards against stacking tick subscriptions; once countdown holds another value, later
        // calls only set trialStarted.
        if (countdown.value == -1L) {
            addDisposable {
                // Emits from time zero every 10 ms, up to Int.MAX_VALUE values.
                Observable.intervalRange(0, Int.MAX_VALUE.toLong(),
                    0,
                    10,
                    TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CountdownTickConsumer<Long>(this), CountdownErrorConsumer.INSTANCE)
            }
        }
    }

    fun startStepTimer() {
        addDisposable {
            // Emits 0 to 3, one per second starting at once, mapped by CountdownMapper before
            // reaching the consumer on the main thread.
            Observable.intervalRange(0, 4,
                0,
                1,
                TimeUnit.SECONDS)
                .map(CountdownMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SecondCountdownConsumer<Long>(this), ResendErrorConsumer.INSTANCE)
        }
    }

    fun stopCountdown() {
        // Only clears the flag; the tick subscription from startCountdown keeps running.
        trialStarted = false
    }

    val isFirstOpenMode: Boolean
        get() = (source == BillingActivity.Companion.Entrance.FirstOpen.name)

    val isPriceItemChecked: Boolean get() = priceItem.isChecked

}

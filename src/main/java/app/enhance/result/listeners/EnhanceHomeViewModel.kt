/*
 * Decides what the enhance home screen does when the user starts. Subscribers go straight to the
 * photo picker, while others use free tries counted in MMKV under "key_try_num" and are sent to
 * billing once none remain. navigateFrom delegates to whichever config viewConfig holds, and the
 * text properties also read from it, so updateViewConfig should run whenever subscription state
 * may have changed.
 */
package app.enhance.result.listeners

import androidx.fragment.app.Fragment
import app.base2.BaseViewModel
import app.billing.BillingRepository
import app.enhance.result.trial.ProTrialViewConfig
import app.enhance.result.trial.TrialViewConfig
import app.enhance.result.trial.TryViewConfig
import app.prefs.MmkvPreferences
import app.template.FreeTryConfig
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.ui.main.PhotoPickActivity

class EnhanceHomeViewModel : BaseViewModel() {

  private val billingListener = object : ProTrialViewConfig() {
    override fun bindFragment(fragment: Fragment) {
      openPhotoPicker(fragment)
    }

  }

  private val tryConfig = object : TrialViewConfig() {
    override fun bindFragment(fragment: Fragment) {
      if (hasTryLeft()) {
        openPhotoPicker(fragment)
      } else {
        openBilling(fragment)
      }
    }

    override fun getTotalTryNum(): Int = FreeTryConfig.INSTANCE.freeTryNum

    override fun getUsedTryNum(): Int = prefs.getInt("key_try_num", 0)
  }

  private val prefs = MmkvPreferences.create()

  /**
   * Starts as the trial config; only updateViewConfig swaps it.
   */
  private var viewConfig: TryViewConfig = tryConfig

  fun navigateFrom(fragment: Fragment) {
    viewConfig.bindFragment(fragment)
  }

  private fun openBilling(fragment: Fragment) {
    fragment.activity?.let {
      BillingActivity.startBilling(it, BillingActivity.Companion.Entrance.Enhance)
    }
  }

  private fun openPhotoPicker(fragment: Fragment) {
    PhotoPickActivity.launchForResultFromEditText(
        fragment,
        "enhance",
        "enhance"
    )
  }

  val viewText: String
    get() = viewConfig.tryMsg

  val tryDescription: String
    get() = viewConfig.tryNumTips

  val trialLabel: String
    get() = viewConfig.buttonText

  val trialStatus: String
    get() = if (isSubscribed()) {
      "subscribed"
    } else {
      // With freeTryNum 3 and 1 used, remain is 2 and the status is "last_2"; at 3 or more used it
      // is "free_trial".
      val remain = FreeTryConfig.INSTANCE.freeTryNum - prefs.getInt("key_try_num", 0)
      if (remain > 0) "last_$remain" else "free_trial"
    }

  fun shouldShowTrial(): Boolean {
    // Any config that is not a TrialViewConfig always shows the trial entry.
    return if (viewConfig is TrialViewConfig) {
      (viewConfig as TrialViewConfig).hasTryLeft()
    } else true
  }

  private fun isSubscribed(): Boolean {
    // A null value, as before billing data has loaded, counts as not subscribed.
    return BillingRepository.getInstance().vipOrSuperProLiveData.value ?: false
  }

  fun updateViewConfig() {
    viewConfig = if (isSubscribed()) {
      billingListener
    } else {
      tryConfig
    }
  }
}

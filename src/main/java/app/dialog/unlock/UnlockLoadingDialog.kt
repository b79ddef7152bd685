/*
 * Shows a full-screen, dimmed loading dialog that tries to unlock a Downloadable with a rewarded
 * video ad and reports the outcome when it closes. newInstance puts the item in the arguments;
 * onCreateView reads it back and preloads a placement, and once the fragment starts, showRewardAd
 * asks AdManager for an ad and arms a 10-second timeout if none was shown at once. Ad callbacks,
 * the billing observer, onResume and the timeout each set the shared state field and dismiss.
 * onDismiss then reads state: Failed gives the success toast and onDownloadStarted, Idle only
 * reports progress, and Downloaded or Downloading give the failure toast and report progress.
 */
package app.dialog.unlock

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import ad.logging.AdLogger
import ad.logging.AdPlacements
import app.bitmap.ToastHelper
import app.billing.BillingRepository
import app.lucky.gift.EffectGift
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.template.CompositeEffectManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.elmerio.photoeditor.download.Downloadable
import java.util.concurrent.TimeUnit
import mobi.elmerio.ads.core.bean.AdErrorCode
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.bean.RewardVideoAdListener
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R

class UnlockLoadingDialog : DialogFragment() {
    /**
     * Shown only when state is Failed at dismissal; failToastRes covers Downloaded and
     * Downloading.
     */
    private val successToastRes = R.string.unlock_toast_text_success
    private val failToastRes = R.string.unlock_toast_text_failed_other
    /**
     * The last write before onDismiss decides the outcome, e.g. onAdShown sets Idle, then
     * onRewardVideoCompleted on an EffectGift sets Failed, so the success toast is shown.
     */
    private var state: DownloadState = DownloadState.Idle
    /**
     * Filled in onCreateView from the arguments; later reads use !!, so the dialog must be built
     * through newInstance.
     */
    private var downloadable: Downloadable? = null
    private var listener: DownloadCallback? = null
    /**
     * Set when showAdChance reports an ad shown, or when onAdLoaded starts polling; it keeps a
     * second poll from starting and decides whether the timeout is armed.
     */
    private var adShown = false
    /**
     * Holds the polling subscription, cleared once the ad is shown and again in onDismiss so the
     * interval stops with the dialog.
     */
    private val disposables: CompositeDisposable

    /**
     * The listener lives only in this field, so a dialog recreated from its arguments has none and
     * the safe calls in notifyUnlockResult and onDismiss then do nothing.
     */
    fun setListener(listener: DownloadCallback?) {
        this.listener = listener
    }

    // Holds the timeout, so that it can still be removed once dismissal has detached the view.
    private val timeoutHandler = Handler(Looper.getMainLooper())

    // Gives up when no ad has been shown in time.
    private val timeoutRunnable = object : Runnable {
        override fun run() {
            // Downloading here leads onDismiss to show the failure toast.
            state = DownloadState.Downloading
            dismissDialog()
        }
    }

    private fun dismissDialog() {
        // Allowing state loss lets ad callbacks dismiss after the host has saved its state without
        // throwing.
        dismissAllowingStateLoss()
    }

    private fun showRewardAd() {
        val logPlacementName = "RV_Unlock_${downloadable!!.downloadType}"
        AdLogger.logAdChance(logPlacementName)
        adShown = AdManager.showAdChance(this, logPlacementName,
            adListener = object : RewardVideoAdListener {
                override fun onAdClicked(placement: AdPlacement?) {
                    Log.d("UnlockLoadingDialog", "onAdClicked: onAdClicked ===>")
                    // A click grants an EffectGift and marks Failed, which onDismiss turns into
                    // the success toast; other Downloadable types leave state untouched.
                    if (downloadable is EffectGift) {
                        state = DownloadState.Failed
                        CompositeEffectManager.instance
                            .addGift(downloadable as EffectGift)
                    }
                }

                override fun onAdDismissed(placement: AdPlacement?) {
                    Log.d("UnlockLoadingDialog", "onAdDismissed: $placement")
                    // State is left as it stands, so closing an ad before the reward keeps the
                    // Idle set by onAdShown and only progress is reported.
                    dismissAllowingStateLoss()

                }

                override fun onAdDisplayFailed(placement: AdPlacement?, errorCode: AdErrorCode) {
                    state = DownloadState.Downloading
                    dismissDialog()
                    Log.d("UnlockLoadingDialog", "onAdFailed: onAdFailed: ===>")
                }

                override fun onAdLoadFailed(placement: AdPlacement?, errorCode: AdErrorCode) {
                    state = DownloadState.Downloading
                    dismissDialog()
                    Log.d("UnlockLoadingDialog", "onAdFailed: onAdFailed: ===>")
                }

                override fun onAdLoaded(placement: AdPlacement?) {
                    Log.d("UnlockLoadingDialog", "onAdLoaded: onAdLoaded: ====>")
                    if (!adShown) {
                        adShown = true
                        placement?.let {
                            // Polls until the placement is ready, then shows it once.
                            disposables.add(
                                Observable.interval(5L, 50L, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                                        when {
                                            // The first check comes after 5 ms and then every 50
                                            // ms; the isVisible test keeps the ad from opening
                                            // over a hidden dialog, and if it never becomes ready
                                            // the timeout's dismissal clears the poll.
                                            AdManager.isReadyByName(placement.name) && this@UnlockLoadingDialog.isVisible -> {
                                                AdManager.showAdPlacement(
                                                    this@UnlockLoadingDialog,
                                                    placement
                                                )
                                                disposables.clear()
                                            }
                                        }
                                    }
                            )
                        }
                    }
                }

                override fun onAdShown(placement: AdPlacement?) {
                    Log.d("UnlockLoadingDialog", "onAdShown: onAdShown====>");
                    // Cancelling the timeout keeps a long ad from being cut short by the 10-second
                    // dismissal; hiding the view leaves only the dimmed window behind the ad.
                    timeoutHandler.removeCallbacks(timeoutRunnable)
                    state = DownloadState.Idle
                    view?.visibility = View.GONE
                }

                override fun onRewardVideoCompleted(placement: AdPlacement) {
                    Log.d("UnlockLoadingDialog", "onRewardVideoCompleted: ===>")
                    if (downloadable is EffectGift) {
                        state = DownloadState.Failed
                        CompositeEffectManager.instance
                            .addGift(downloadable as EffectGift)
                    }
                }

                override fun onRewardVideoPlayError(
                    placement: AdPlacement,
                    errorCode: AdErrorCode
                ) {
                    Log.d("UnlockLoadingDialog", "onRewardVideoPlayError: ===>")
                    // A playback error counts as a failure: Downloaded gives the failure toast.
                    state = DownloadState.Downloaded
                    dismissDialog()
                }
            })
        if (!adShown) {
            // Armed only when no ad was shown at once; a later onAdShown removes it, otherwise
            // after 10000 ms the dialog closes as a failure.
            timeoutHandler.postDelayed(timeoutRunnable, 10000)
        }
    }

    private fun notifyUnlockResult() {
        listener?.onDownloadProgress(downloadable!!, state)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            // The !! throws if the item is missing from the arguments.
            downloadable = it.getParcelable<Downloadable>(KEY_DOWNLOAD_OBJECT)!!
        }
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog!!.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setDimAmount(0.88f)
            window.decorView.setPadding(0, 0, 0, 0)
            window.attributes.let { lp ->
                lp.width = WindowManager.LayoutParams.MATCH_PARENT
                lp.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = lp
            }
        }
        val rewardPlacement = AdPlacements.rewardVideoPlacement
        // Preloads the shared reward placement, which is not the name passed to showAdChance.
        AdManager.preloadAdPlacementByName(rewardPlacement.name)
        return inflater.inflate(R.layout.dialog_unlock_loading, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Stopping the poll and timeout first keeps them from showing an ad or dismissing again
        // after this point.
        disposables.clear()
        timeoutHandler.removeCallbacks(timeoutRunnable)
        when (state) {
            DownloadState.Idle -> {
                notifyUnlockResult()
            }
            DownloadState.Downloaded, DownloadState.Downloading -> {
                ToastHelper.INSTANCE.showToast(failToastRes)
                notifyUnlockResult()
            }
            DownloadState.Failed -> {
                ToastHelper.INSTANCE.showToast(successToastRes)
                // Only this branch starts the download; the others pass the current state to
                // onDownloadProgress.
                listener?.onDownloadStarted(downloadable!!)
            }
        }
        // super runs last, after the result has been delivered.
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // On return from an ad, an EffectGift that CompositeEffectManager now reports as
        // unlockable is treated as a success.
        downloadable?.run {
            if (this is EffectGift) {
                val manager = CompositeEffectManager.instance
                if (manager.canUnlock(this)) {
                    state = DownloadState.Failed
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // LiveData delivers its current value when the observer becomes active, so a user whose
        // value is already true closes the dialog at once with the success toast.
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this,
            Observer<Boolean> {
                if (it) {
                    state = DownloadState.Failed
                    dismissDialog()
                }
            })
        super.onViewCreated(view, savedInstanceState)
        // Started from onViewCreated, so the view exists when showRewardAd runs.
        lifecycleScope.launchWhenStarted {
            showRewardAd()
        }
    }

    init {
        // The composite is built here so it exists before any subscription is added.
        disposables = CompositeDisposable()
    }

    companion object {
        private const val KEY_DOWNLOAD_OBJECT = "key_download_obj"

        fun newInstance(downloadable: Downloadable): UnlockLoadingDialog {
            // Keeping the item in the arguments lets onCreateView read it again after the fragment
            // is recreated.
            return UnlockLoadingDialog().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_DOWNLOAD_OBJECT, downloadable)
                }
            }
        }
    }
}

/*
 * Shows a dialog that unlocks a downloadable item, either through a rewarded video ad or by
 * opening billing, in a center or a bottom layout. The newInstance factories pack the item, a
 * preview and the layout type into arguments. onCreateView reads those arguments, styles the
 * window, preloads the reward-video placement and inflates the binding. onUnlockClicked asks
 * AdManager for the ad, and the ad callbacks lead to onUnlockSucceeded or onUnlockFailed. The
 * timeout, the polling subscription in disposables, and unlockWay are shared state that
 * resetUnlockState, onUnlockFailed and onUnlockSucceeded clear.
 */
package app.dialog.unlock

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.elmerio.photoeditor.billing.view.BillingActivity
import com.elmerio.photoeditor.billing.view.BillingActivity.Companion.Entrance
import app.databinding.DialogUnlockBinding
import app.databinding.DialogBottomUnlockBinding
import app.template.CompositeEffectManager
import app.template.ElementData
import app.template.GroupedElementData
import com.elmerio.photoeditor.download.Downloadable
import com.elmerio.photoeditor.edit.bean.BackgroundInfo
import com.elmerio.photoeditor.edit.bean.FilterInfo
import com.elmerio.photoeditor.edit.bean.FontInfo
import com.elmerio.photoeditor.edit.bean.FrameInfo
import com.elmerio.photoeditor.edit.bean.GlitchInfo
import com.elmerio.photoeditor.edit.bean.StickerInfo
import app.lucky.gift.EffectGift
import app.download.DownloadTracker
import app.billing.BillingRepository
import com.elmerio.photoeditor.ui.dialog.UnlockDialogType
import app.bitmap.BitmapCache
import app.bitmap.BitmapResultTarget
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import mobi.elmerio.ads.core.bean.AdErrorCode
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.bean.RewardVideoAdListener
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R
import java.util.concurrent.TimeUnit
import ad.logging.AdLogger
import ad.logging.AdPlacements
import app.analytics.AnalyticsLogger.logEvent
import app.optimizer.Optimizer

class UnlockDialog : DialogFragment() {

    private lateinit var centerStyleBinding: DialogUnlockBinding
    private lateinit var bottomStyleBinding: DialogBottomUnlockBinding
    /**
     * Set through setListener and used only in onUnlockSucceeded. When it is null, no completion
     * callback runs, but the download dialog is still shown.
     */
    private var listener: DownloadListener? = null

    /**
     * Read from the required "key_download_obj" argument in onCreateView. Most methods dereference
     * it with !!, so they must not run before the view is created.
     */
    private var downloadable: Downloadable? = null

    /**
     * Comes from BitmapCache when a uuid argument exists. Otherwise it is filled later by the
     * Glide callback, so it can still be null when first read.
     */
    private var bitmap: Bitmap? = null
    private var bitmapPath: String? = null
    /**
     * Becomes "reward_video" on an unlock click. onResume clears any other value while no click is
     * pending. A null value makes onUnlockSucceeded skip its success events.
     */
    private var unlockWay: String? = null
    /**
     * Is true when showAdChance displayed at once, or after the first onAdLoaded. This guard lets
     * the polling subscription start only once per click.
     */
    private var adShown = false
    /**
     * Keeps onResume from logging the alert-show events again when the user returns from the ad.
     */
    private var unlockClicked = false

    private var dialogType = UnlockDialogType.DialogCenter

    // Holds the timeout, so that removeTimeout still reaches it once dismissal has detached the views.
    private val timeoutHandler = Handler(Looper.getMainLooper())

    // Treats the unlock as failed when no ad was shown in time
    private val timeoutTask = Runnable {
        onUnlockFailed()
    }
    /**
     * Holds only the readiness-polling interval from onAdLoaded. Clearing it stops the polling.
     */
    private val disposables = CompositeDisposable()

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the center layout has a cover image. If the Glide load has not finished yet, bitmap
        // is still null here and no image is set.
        when (dialogType) {
            UnlockDialogType.DialogCenter -> bitmap?.let {
                centerStyleBinding.coverImage.setImageBitmap(it)
            }
            else -> {}
        }

        // Observed with this fragment as owner. A true value counts as a successful unlock even
        // without an ad; unlockWay then decides whether the success events are logged.
        BillingRepository.getInstance().vipOrSuperProLiveData.observe(this, Observer {
            if (it) {
                onUnlockSucceeded()
                dismissAllowingStateLoss()
            }
        })
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super so a pending timeout or polling tick can't call onUnlockFailed and
        // show a toast after the dialog is gone.
        resetUnlockState()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on first display and again after the ad activity returns; the flag limits
        // the show events to the first case.
        if (!unlockClicked) {
            logEvent(
                "reward_video_effects_alert_show",
                mapOf("effects_type" to downloadable!!.downloadType)
            )
            // GroupedElementData is tested first, so an object matching both branches logs its
            // group name as "type". The ElementData branch logs the element name for both keys.
            when (val it = downloadable) {
                is GroupedElementData -> {
                    logEvent(
                        "reward_video_xxx_alert_show".replace("xxx", it.downloadType),
                        mapOf(
                            "type" to it.elementGroupName,
                            "item_name" to it.elementName
                        )
                    )
                }
                is ElementData -> {
                    logEvent(
                        "reward_video_xxx_alert_show".replace("xxx", it.downloadType),
                        mapOf(
                            "type" to it.elementName,
                            "item_name" to it.elementName
                        )
                    )
                }
            }
            if (unlockWay != "reward_video") {
                unlockWay = null
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Logs a close only on ACTION_DOWN, so one back press is logged once rather than on both
        // down and up. It returns false so the dialog still handles the key and closes.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    logEvent(
                        "reward_video_effects_alert_close",
                        mapOf("effects_type" to downloadable!!.downloadType)
                    )
                }
            }
            false
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.run {
            getString("key_info_text", null)
            // A missing argument throws at !!, and a non-Downloadable parcelable fails the cast.
            downloadable = getParcelable<Parcelable>("key_download_obj")!! as Downloadable
            getString("key_bitmap_uuid")?.let { uuid ->
                bitmap = BitmapCache.getBitmap(uuid)
            }
            if (bitmap == null) {
                // Falls back to the URI argument, or "" if it is absent. The loaded bitmap skips
                // Glide's memory cache and arrives asynchronously through BitmapResultTarget.
                bitmapPath = getString("key_bitmap_uri", "")
                Glide.with(context!!)
                    .asBitmap()
                    .load(bitmapPath!!)
                    .apply(RequestOptions().skipMemoryCache(true))
                    .into(BitmapResultTarget { cache ->
                        bitmap = cache as Bitmap?
                    })
            }
            dialogType = getParcelable("key_type") ?: UnlockDialogType.DialogCenter
        }
        // Reset on every view creation, so a recreated view logs the show events again in
        // onResume.
        unlockClicked = false
        // Android requires window features to be requested before content is added, and
        // onCreateView runs before the DialogFragment sets its content view.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.dialog!!.window?.apply {
            // A transparent background, zero decor padding and MATCH_PARENT in both directions let
            // the inflated layout cover the whole screen over an 0.88 dim.
            setBackgroundDrawable(ColorDrawable(0))
            setDimAmount(0.88f)
            decorView.setPadding(0, 0, 0, 0)
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

            attributes = layoutParams

            if (dialogType == UnlockDialogType.DialogBottom) {
                setWindowAnimations(R.style.bottomDialog)
            }
        }

        AdPlacements.rewardVideoPlacement.let {
            // Starts loading the reward placement while the dialog is open, ahead of any later
            // showAdChance call.
            AdManager.preloadAdPlacementByName(it.name)
        }

        return when (dialogType) {
            UnlockDialogType.DialogCenter -> {
                // The isInitialized check reuses an existing binding when the view is recreated.
                // The fragment itself is handed to the layout as its model or listener.
                if (!::centerStyleBinding.isInitialized) {
                    centerStyleBinding = DataBindingUtil.inflate(
                        inflater,
                        R.layout.dialog_unlock,
                        container,
                        false
                    )
                    centerStyleBinding.setLifecycleOwner(this)
                    centerStyleBinding.setCardModel(this)
                }
                centerStyleBinding.root
            }
            UnlockDialogType.DialogBottom -> {
                if (!::bottomStyleBinding.isInitialized) {
                    bottomStyleBinding = DataBindingUtil.inflate(
                        inflater, R.layout.dialog_bottom_unlock, container, false
                    ) as DialogBottomUnlockBinding
                    bottomStyleBinding.setLifecycleOwner(this)
                    bottomStyleBinding.setListener(this)
                }
                bottomStyleBinding.root
            }
        }
    }

    fun setListener(listener: DownloadListener) {
        this.listener = listener
    }

    /**
     * dismiss triggers onDismiss, which also cancels any pending timeout and polling.
     */
    fun onCloseClicked() {
        logEvent(
            "reward_video_effects_alert_close",
            mapOf("effects_type" to downloadable!!.downloadType)
        )
        dismiss()
    }

    fun onUnlockClicked() {
        // These two fields must be set before the ad is requested, since returning from the ad
        // runs onResume and success reads unlockWay.
        unlockClicked = true
        unlockWay = "reward_video"
        logEvent(
            "reward_video_effects_alert_unlock_click",
            mapOf("effects_type" to downloadable!!.downloadType)
        )
        when (val it = downloadable) {
            is GroupedElementData -> {
                logEvent(
                    "reward_video_xxx_alert_unlock_click".replace("xxx", it.downloadType),
                    mapOf(
                        "type" to it.elementGroupName,
                        "item_name" to it.elementName
                    )
                )
            }
            is ElementData -> {
                logEvent(
                    "reward_video_xxx_alert_unlock_click".replace("xxx", it.downloadType),
                    mapOf(
                        "type" to it.elementName,
                        "item_name" to it.elementName
                    )
                )
            }
        }

        // Swaps the video button for a progress bar. showButtons reverses this on every exit path.
        when (dialogType) {
            UnlockDialogType.DialogCenter -> {
                centerStyleBinding.unlockDialogVideoProgressbar.visibility = View.VISIBLE
                centerStyleBinding.unlockDialogVideoBtnImage.visibility = View.GONE
                centerStyleBinding.unlockDialogVideoText.visibility = View.GONE
            }
            UnlockDialogType.DialogBottom -> {
                bottomStyleBinding.unlockDialogVideoProgressbar.visibility = View.VISIBLE
                bottomStyleBinding.unlockDialogVideoBtnImage.visibility = View.GONE
                bottomStyleBinding.unlockDialogVideoText.visibility = View.GONE
            }
            else -> {}
        }

        // The ad chance name is "RV_Unlock_" followed by the item's download type, so each item type
        // gets its own chance.
        val chance = "RV_Unlock_" + downloadable!!.downloadType
        AdLogger.logAdChance(chance)
        adShown = AdManager.showAdChance(
            this,
            chance,
            adListener = object : RewardVideoAdListener {
                // A click grants an EffectGift and restores the button but does not count as an
                // unlock. Only onRewardVideoCompleted calls onUnlockSucceeded.
                override fun onAdClicked(adPlacement: AdPlacement?) {
                    if (downloadable is EffectGift) {
                        CompositeEffectManager.instance
                            .addGift(downloadable as EffectGift)
                    }
                    showButtons()
                }

                override fun onRewardVideoCompleted(adPlacement: AdPlacement) {
                    if (downloadable is EffectGift) {
                        CompositeEffectManager.instance
                            .addGift(downloadable as EffectGift)
                    }
                    showButtons()
                    onUnlockSucceeded()
                }

                // Closing the ad only restores the button. Without a completed reward the dialog
                // stays open for another try.
                override fun onAdDismissed(adPlacement: AdPlacement?) {
                    Log.d("UnlockDialog", "onAdDismissed: $adPlacement")
                    showButtons()
                }

                // Display, load and playback errors all go through onUnlockFailed, which shows one
                // toast and logs one failure event.
                override fun onAdDisplayFailed(adPlacement: AdPlacement?, adErrorCode: AdErrorCode) {
                    onUnlockFailed()
                }

                override fun onAdLoaded(placement: AdPlacement?) {
                    // Polling starts after 5 ms and repeats every 50 ms on the main thread. For
                    // example, a placement that becomes ready at 120 ms is shown at the 155 ms
                    // tick, provided the fragment is visible. Showing it cancels the timeout and
                    // clears disposables, which ends this interval.
                    if (adShown) return
                    adShown = true
                    placement?.apply {
                        disposables.add(
                            Observable.interval(5, 50, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe {
                                    if (AdManager.isReadyByName(name) && isVisible) {
                                        AdManager.showAdPlacement(this@UnlockDialog, this)
                                        removeTimeout()
                                        disposables.clear()
                                    }
                                }
                        )
                    }
                }

                override fun onAdLoadFailed(adPlacement: AdPlacement?, adErrorCode: AdErrorCode) {
                    onUnlockFailed()
                }

                override fun onAdShown(adPlacement: AdPlacement?) {
                    // Only GlitchInfo items push an extra event when the ad is shown.
                    if (downloadable is GlitchInfo) {
                        Optimizer.pushTopicEvent("theme-7o17kqkq3", "glitch_rewardvedio_show")
                    }
                }

                override fun onRewardVideoPlayError(
                    adPlacement: AdPlacement,
                    adErrorCode: AdErrorCode
                ) {
                    onUnlockFailed()
                }
            }
        )
        // The 10 s timeout (10 * 1000 ms) is armed only when showAdChance did not display an ad at
        // once.
        if (!adShown) {
            timeoutHandler.postDelayed(timeoutTask, 10 * 1000)
        }
    }

    /**
     * Clears the timeout, polling and progress state first, so a pending ad attempt can't report
     * failure while billing is open. The dialog itself stays open.
     */
    fun onProClicked() {
        resetUnlockState()
        BillingActivity.startBilling(
            activity!!, when (downloadable) {
                is GlitchInfo -> Entrance.RewardVideoGlitch
                is FilterInfo -> Entrance.RewardVideoFilter
                is FontInfo -> Entrance.RewardVideoFont
                is BackgroundInfo -> Entrance.RewardVideoFit
                is StickerInfo -> Entrance.RewardVideoSticker
                is FrameInfo -> Entrance.RewardVideoFrame
                else -> Entrance.RewardVideo
            }
        )
        if (dialogType == UnlockDialogType.DialogBottom) {
            logEvent("reward_video_effects_alert_pro_click")
        }
    }

    /**
     * Shared by onDismiss and onProClicked. It clears unlockWay only when it holds "reward_video".
     */
    fun resetUnlockState() {
        disposables.clear()
        removeTimeout()
        showButtons()
        if (unlockWay == "reward_video") {
            unlockWay = null
        }
    }

    /**
     * Reads the lateinit binding for the current dialogType. Calling it before onCreateView has
     * inflated that binding throws UninitializedPropertyAccessException.
     */
    fun showButtons() {
        when (dialogType) {
            UnlockDialogType.DialogCenter -> {
                centerStyleBinding.unlockDialogVideoProgressbar.visibility = View.GONE
                centerStyleBinding.unlockDialogVideoBtnImage.visibility = View.VISIBLE
                centerStyleBinding.unlockDialogVideoText.visibility = View.VISIBLE
            }
            UnlockDialogType.DialogBottom -> {
                bottomStyleBinding.unlockDialogVideoProgressbar.visibility = View.GONE
                bottomStyleBinding.unlockDialogVideoBtnImage.visibility = View.VISIBLE
                bottomStyleBinding.unlockDialogVideoText.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * Stops polling and the timeout before reporting. The toast and the failure event only happen
     * while the fragment has a context, and the network check picks the "network_error" or
     * "request_failed" reason.
     */
    private fun onUnlockFailed() {
        showButtons()
        disposables.clear()
        removeTimeout()
        context?.let {
            if (!DownloadTracker.getInstance().isNetworkAvailable(-1)) {
                Toast.makeText(
                    context,
                    R.string.unlock_toast_text_failed_no_net,
                    Toast.LENGTH_SHORT
                )
                    .show()

                logEvent(
                    "reward_video_effects_unlock_failed",
                    mapOf(
                        "effects_type" to downloadable!!.downloadType,
                        "reason" to "network_error"
                    )
                )
            } else {
                Toast.makeText(
                    context,
                    R.string.unlock_toast_text_failed_other,
                    Toast.LENGTH_SHORT
                )
                    .show()

                logEvent(
                    "reward_video_effects_unlock_failed",
                    mapOf(
                        "effects_type" to downloadable!!.downloadType,
                        "reason" to "request_failed"
                    )
                )
            }
        }
    }

    private fun onUnlockSucceeded() {
        // Events are logged only when unlockWay is set. An unlock through the VIP LiveData without
        // a click logs nothing here.
        unlockWay?.also { way ->
            logEvent(
                "reward_video_effects_unlock_succeed",
                mapOf(
                    "effects_type" to downloadable!!.downloadType,
                    "unlock_way" to way
                )
            )

            when (val info = downloadable) {
                is GroupedElementData -> {
                    logEvent(
                        "reward_video_xxx_unlock_succeed".replace("xxx", info.downloadType),
                        mapOf(
                            "type" to info.elementGroupName,
                            "item_name" to info.elementName,
                            "unlock_way" to way
                        )
                    )
                }
                is ElementData -> {
                    logEvent(
                        "reward_video_xxx_unlock_succeed".replace("xxx", info.downloadType),
                        mapOf(
                            "type" to info.elementName,
                            "item_name" to info.elementName,
                            "unlock_way" to way
                        )
                    )
                }
            }
        }
        // Cleared before dismissal, so the resetUnlockState call inside onDismiss finds nothing to
        // reset.
        unlockWay = null

        dismissAllowingStateLoss()
        Toast.makeText(context, R.string.unlock_toast_text_success, Toast.LENGTH_SHORT)
            .show()

        listener?.onDownloadCompleted(downloadable!!)
        // With a null listener, null != false is true, so the download dialog still opens. Only an
        // explicit false from canDownload stops it.
        if (listener?.canDownload(downloadable!!) != false) {
            // A non-empty bitmapPath is preferred. Otherwise bitmap is passed as it stands, from
            // BitmapCache or the Glide load; a null one leaves the download dialog without a preview.
            val dialog = bitmapPath?.takeIf { it.isNotEmpty() }?.let {
                DownloadDialogFragment.newInstance(downloadable!!, it)
            } ?: DownloadDialogFragment.newInstance(downloadable!!, bitmap)
            // After the fragment is detached, fragmentManager is null and no download dialog is
            // shown.
            fragmentManager?.also {
                dialog.show(it, "unlock")
            }
        }
    }

    /**
     * Public so the polling subscriber can cancel the timeout once the ad is shown.
     */
    fun removeTimeout() {
        timeoutHandler.removeCallbacks(timeoutTask)
    }

    companion object {
        /**
         * Stores the bitmap in BitmapCache and passes only its uuid, so the Bitmap itself is not
         * put in the Bundle. A null bitmap adds no uuid, so onCreateView takes the URI branch.
         */
        fun newInstance(
            downloadable: Downloadable,
            bitmap: Bitmap?,
            infoText: String?,
            dialogType: UnlockDialogType
        ): UnlockDialog {
            val fragment = UnlockDialog()
            val bundle = Bundle()
            bundle.putParcelable("key_download_obj", downloadable)
            bundle.putString("key_info_text", infoText)
            bitmap?.let {
                bundle.putString("key_bitmap_uuid", BitmapCache.saveBitmap(it))
            }
            bundle.putParcelable("key_type", dialogType)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Passes only the URI. onCreateView loads it with Glide, and a non-empty URI is the
         * preview handed to DownloadDialogFragment.
         */
        fun newInstance(
            downloadable: Downloadable,
            bitmapUri: String,
            infoText: String?,
            dialogType: UnlockDialogType
        ): UnlockDialog {
            val fragment = UnlockDialog()
            val bundle = Bundle()
            bundle.putParcelable("key_download_obj", downloadable)
            bundle.putString("key_bitmap_uri", bitmapUri)
            bundle.putString("key_info_text", infoText)
            bundle.putParcelable("key_type", dialogType)
            fragment.arguments = bundle
            return fragment
        }
    }
}

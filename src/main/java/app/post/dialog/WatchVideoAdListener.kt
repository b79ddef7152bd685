/*
 * Receives reward-video callbacks for one click on the video row and updates the dialog from them.
 * When an ad loads and none is marked showing, it polls readiness every 50 ms on the main thread
 * through the dialog's disposables and shows the placement once ready. Dismiss, click and failure
 * callbacks restore the row's button. Completion credits the row's count through the dialog's view
 * model and animates it about a second later, once the dialog is resumed.
 */
package app.post.dialog

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.bitmap.getStringRes
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import mobi.elmerio.ads.core.bean.AdErrorCode
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.bean.RewardVideoAdListener
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R
import java.util.concurrent.TimeUnit

class WatchVideoAdListener(
    private val dialog: PostEnergyDialog,
    private val item: PostEnergyDialog.PostEnergyItem
) : RewardVideoAdListener {
    override fun onAdShown(newAdPlacement: AdPlacement?) {
    }

    override fun onAdLoaded(newAdPlacement: AdPlacement?) {
        // Setting adShowing here keeps a pending WatchVideoTimeoutTask from reporting failure, and
        // keeps a second onAdLoaded from starting another poll.
        if (!dialog.adShowing) {
            dialog.adShowing = true
            newAdPlacement?.let { adPlacement ->
                // Poll every 50 ms until the placement is ready, then show it once
                dialog.disposables.add(Flowable.interval(0L, 50L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<Long> {
                        if (AdManager.isReadyByName(adPlacement.name)) {
                            dialog.adShowing = true
                            AdManager.showAdPlacement(dialog, adPlacement)
                            // Disposing the interval stops further ticks; this also disposes
                            // anything else held in the dialog's set.
                            dialog.disposables.clear()
                        }
                    }))
            }
        }
    }

    override fun onAdDismissed(newAdPlacement: AdPlacement?) {
        dialog.resetItemButton(item)
    }

    override fun onAdClicked(newAdPlacement: AdPlacement?) {
        dialog.resetItemButton(item)
    }

    override fun onAdLoadFailed(adPlacement: AdPlacement?, adErrorCode: AdErrorCode) {
        dialog.onWatchVideoFailed(item)
    }

    override fun onAdDisplayFailed(newAdPlacement: AdPlacement?, adErrorCode: AdErrorCode) {
        dialog.onWatchVideoFailed(item)
    }

    override fun onRewardVideoPlayError(adPlacement: AdPlacement, adErrorCode: AdErrorCode) {
        // Uses a fresh toast rather than ToastHelper, so any toast already shown is not cancelled.
        Toast.makeText(dialog.requireContext(), getStringRes(R.string.unlock_toast_text_failed_other), Toast.LENGTH_SHORT).show()
        dialog.resetItemButton(item)
    }

    override fun onRewardVideoCompleted(adPlacement: AdPlacement) {
        dialog.resetItemButton(item)

        dialog.viewModel.setCoins(item.dataItem.count)
        dialog.binding.tvCount.postDelayed({
            // launchWhenResumed waits until the dialog is resumed, so the animation plays only
            // while the dialog is in front.
            dialog.lifecycleScope.launchWhenResumed {
                dialog.animateEnergyCount(item.dataItem.count)
            }
        }, 1000)
    }
}

package app.post.dialog

import androidx.lifecycle.lifecycleScope
import app.bitmap.getStringRes
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import lib.common.util.ext.toast
import mobi.elmerio.ads.core.bean.AdErrorCode
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.bean.RewardVideoAdListener
import mobi.elmerio.ads.core.controller.AdManager
import photoeditor.collage.maker.photo.editor.R
import java.util.concurrent.TimeUnit

/**
 * Sends reward-video callbacks to the dialog, and to the row whose spinner is showing.
 */
class WatchVideoAdListener(
    private val dialog: PostEnergyDialog,
    private val item: PostEnergyDialog.PostEnergyItem
) : RewardVideoAdListener {
    override fun onAdShown(newAdPlacement: AdPlacement?) {
    }

    override fun onAdLoaded(newAdPlacement: AdPlacement?) {
        // Setting adShowing here also stops WatchVideoTimeoutTask from reporting a failure.
        if (!dialog.adShowing) {
            dialog.adShowing = true
            newAdPlacement?.let { adPlacement ->
                // Poll every 50 ms until the placement is ready, then show it once
                dialog.disposables.b(n.a.f.a(0L, 50L, TimeUnit.MILLISECONDS)
                    .a(AndroidSchedulers.mainThread()).a(Consumer<Long> {
                        if (AdManager.isReadyByName(adPlacement.name)) {
                            dialog.adShowing = true
                            AdManager.showAdPlacement(dialog, adPlacement)
                            dialog.disposables.a()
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

    /**
     * A playback error only shows a toast. Unlike the load and display failures, it skips the
     * network check.
     */
    override fun onRewardVideoPlayError(adPlacement: AdPlacement, adErrorCode: AdErrorCode) {
        dialog.toast(getStringRes(R.string.unlock_toast_text_failed_other))
        dialog.resetItemButton(item)
    }

    override fun onRewardVideoCompleted(adPlacement: AdPlacement) {
        dialog.resetItemButton(item)

        // Coins are set immediately. The animation follows 1 s later so it plays after the ad has
        // closed.
        dialog.viewModel.setCoins(item.dataItem.count)
        dialog.binding.tvCount.postDelayed({
            dialog.lifecycleScope.b {
                dialog.animateEnergyCount(item.dataItem.count)
            }
        }, 1000)
    }
}

package mobi.elmerio.ads.core.view

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import mobi.elmerio.ads.core.bean.AdErrorCode
import mobi.elmerio.ads.core.bean.AdListener
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.bean.RewardVideoAdListener
import mobi.elmerio.ads.core.controller.AdManager
import mobi.elmerio.ads.report.TrackEventManager

/** A rewarded video of one placement; its events go to the global and the placement's listeners. */
internal class AdReward(activity: Activity, val adPlacement: AdPlacement) {
    val rewardedAd: MaxRewardedAd = MaxRewardedAd.getInstance(adPlacement.adUnitId, activity)

    private fun dispatch(event: (AdListener) -> Unit) {
        AdManager.mGlobalAdListener?.let(event)
        adPlacement.findCreateListeners(adPlacement).forEach(event)
    }

    private val listener = object : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            TrackEventManager.trackRequestSummary(adPlacement.adUnitId, ad, null)
            dispatch { it.onAdLoaded(adPlacement) }
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            TrackEventManager.trackRequestSummary(adPlacement.adUnitId, null, error)
            dispatch { it.onAdLoadFailed(adPlacement, AdErrorCode.convertMaxError(error)) }
        }

        override fun onAdDisplayed(ad: MaxAd) {
            TrackEventManager.trackImpression(ad)
            dispatch { it.onAdShown(adPlacement) }
        }

        override fun onAdDisplayFailed(ad: MaxAd?, error: MaxError) {
            val code = AdErrorCode.convertMaxError(error)
            dispatch {
                it.onAdDisplayFailed(adPlacement, code)
                (it as? RewardVideoAdListener)?.onRewardVideoPlayError(adPlacement, code)
            }
        }

        override fun onAdClicked(ad: MaxAd) {
            TrackEventManager.trackClick(ad)
            dispatch { it.onAdClicked(adPlacement) }
        }

        override fun onAdHidden(ad: MaxAd) {
            dispatch { it.onAdDismissed(adPlacement) }
        }

        override fun onRewardedVideoStarted(ad: MaxAd) {}

        override fun onRewardedVideoCompleted(ad: MaxAd) {}

        override fun onUserRewarded(ad: MaxAd, reward: Any?) {
            TrackEventManager.trackReward(true, ad)
            dispatch { (it as? RewardVideoAdListener)?.onRewardVideoCompleted(adPlacement) }
        }
    }

    init {
        rewardedAd.setListener(listener)
    }
}

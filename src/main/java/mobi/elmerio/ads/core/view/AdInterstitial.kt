/*
 * Wraps a MaxInterstitialAd for one ad unit and turns MAX callbacks into calls on the app's
 * listeners. Each callback looks up the placement for adsUnitId through
 * AdInterstitialController.getAdByAdUnit. When no placement is registered, only the logging and
 * tracking steps happen. Otherwise the global AdManager.mGlobalAdListener is told first, and then
 * every listener returned by the placement's findCreateListeners. Clicks, impressions and load
 * outcomes are also reported to TrackEventManager.
 */
package mobi.elmerio.ads.core.view

import android.app.Activity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import mobi.elmerio.ads.core.bean.AdErrorCode
import mobi.elmerio.ads.core.controller.AdInterstitialController
import mobi.elmerio.ads.core.controller.AdManager
import mobi.elmerio.ads.core.controller.AdSdk
import mobi.elmerio.ads.core.utils.LogUtil
import mobi.elmerio.ads.report.TrackEventManager

internal class AdInterstitial(
    activity: Activity,
    val adsUnitId: String
) : MaxInterstitialAd(adsUnitId, activity) {

    private val maxInterstitialAdListener = object : MaxAdListener {
        override fun onAdClicked(interstitialAd: MaxAd) {
            LogUtil.d("AdInterstitial", "onInterstitialClicked: ")
            TrackEventManager.trackClick(interstitialAd)
            AdInterstitialController.getAdByAdUnit(adsUnitId)?.let {
                AdManager.mGlobalAdListener?.onAdClicked(it)
                it.findCreateListeners(it).forEach { adListener ->
                    adListener.onAdClicked(it)
                }
            }
        }

        override fun onAdDisplayFailed(interstitialAd: MaxAd?, error: MaxError) {
            LogUtil.d("AdInterstitial", "onInterstitialFailed: ")
            AdInterstitialController.getAdByAdUnit(adsUnitId)?.let { adPlacement ->
                if ((AdInterstitialController.interstitialLoadMap[interstitialAd?.hashCode() ?: 0] == true) && AdSdk.canRetry) {
                    AdInterstitialController.interstitialLoadMap.remove(interstitialAd?.hashCode() ?: 0)
                } else {
                    AdManager.mGlobalAdListener?.onAdDisplayFailed(adPlacement, AdErrorCode.convertMaxError(error))
                    adPlacement.findCreateListeners(adPlacement).forEach { adListener ->
                        adListener.onAdDisplayFailed(adPlacement, AdErrorCode.convertMaxError(error))
                    }
                }
            }
        }

        override fun onAdDisplayed(interstitialAd: MaxAd?) {
            // A null ad is ignored entirely, so no impression is tracked and no listener is told
            // that it was shown.
            if (interstitialAd == null) return
            LogUtil.d("AdInterstitial", "onInterstitialShown:")
            TrackEventManager.trackImpression(interstitialAd)
            AdInterstitialController.getAdByAdUnit(adsUnitId)?.let {
                AdManager.mGlobalAdListener?.onAdShown(it)
                it.findCreateListeners(it).forEach { adListener ->
                    adListener.onAdShown(it)
                }
            }
        }

        override fun onAdHidden(interstitialAd: MaxAd) {
            LogUtil.d("AdInterstitial", "onInterstitialDismissed: ")
            AdInterstitialController.getAdByAdUnit(adsUnitId)?.let {
                // The placement is destroyed before any listener hears of the dismissal, so
                // listeners receive a placement that has already gone through destroyAdPlacement.
                AdInterstitialController.destroyAdPlacement(it)
                AdManager.mGlobalAdListener?.onAdDismissed(it)
                it.findCreateListeners(it).forEach { adListener ->
                    adListener.onAdDismissed(it)
                }
            }
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            LogUtil.d("AdInterstitial", "onInterstitialFailed: ")
            // The summary uses this wrapper's own unit id with a null ad. The success path in
            // onAdLoaded passes the loaded ad with a null error.
            TrackEventManager.trackRequestSummary(this@AdInterstitial.adsUnitId, null, error)
            AdInterstitialController.getAdByAdUnit(adsUnitId)?.let {
                // The error is converted separately for the global listener and for each placement
                // listener.
                AdManager.mGlobalAdListener?.onAdLoadFailed(it, AdErrorCode.convertMaxError(error))
                it.findCreateListeners(it).forEach { adListener ->
                    adListener.onAdLoadFailed(it, AdErrorCode.convertMaxError(error))
                }
            }
        }

        override fun onAdLoaded(interstitial: MaxAd) {
            LogUtil.d("AdInterstitial", "onInterstitialLoaded: ")
            TrackEventManager.trackRequestSummary(this@AdInterstitial.adsUnitId, interstitial, null)
            AdInterstitialController.getAdByAdUnit(adsUnitId)?.let {
                AdManager.mGlobalAdListener?.onAdLoaded(it)
                it.findCreateListeners(it).forEach { adListener ->
                    adListener.onAdLoaded(it)
                }
            }
        }
    }

    init {
        setListener(maxInterstitialAdListener)
    }
}

/*
 * Wraps a MaxAdView so that each MAX banner callback is relayed to the shared
 * AdBannerController.defaultAdBannerListener, with this view passed as the banner. The listener is
 * attached in the init block, so events reach the shared listener as soon as the view starts
 * loading. Clicks and displays are also sent to TrackEventManager, and each load result, success
 * or failure, is summarised there before the shared listener is told.
 */
package mobi.elmerio.ads.core.view

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAdView
import mobi.elmerio.ads.core.bean.AdErrorCode
import mobi.elmerio.ads.core.controller.AdBannerController
import mobi.elmerio.ads.core.utils.LogUtil
import mobi.elmerio.ads.report.TrackEventManager

class AdBanner @JvmOverloads constructor(
    adsUnitId: String, context: Context
) : MaxAdView(adsUnitId, context) {

    /**
     * MaxError values are converted with AdErrorCode.convertMaxError before they are passed on, so
     * the shared listener receives AdErrorCode results rather than MAX error types.
     */
    internal val maxBannerAdListener = object : MaxAdViewAdListener {
        override fun onAdClicked(bannerAd: MaxAd) {
            TrackEventManager.trackClick(bannerAd)
            AdBannerController.defaultAdBannerListener.onBannerClicked(this@AdBanner)
        }

        override fun onAdCollapsed(bannerAd: MaxAd) {
            AdBannerController.defaultAdBannerListener.onBannerCollapsed(this@AdBanner)
        }

        override fun onAdDisplayFailed(bannerAd: MaxAd, error: MaxError) {
            AdBannerController.defaultAdBannerListener.onBannerDisplayFailed(this@AdBanner, AdErrorCode.convertMaxError(error))
        }

        override fun onAdDisplayed(bannerAd: MaxAd) {
            TrackEventManager.trackImpression(bannerAd)
            AdBannerController.defaultAdBannerListener.onBannerShown(this@AdBanner)
        }

        override fun onAdExpanded(bannerAd: MaxAd) {
            AdBannerController.defaultAdBannerListener.onBannerExpanded(this@AdBanner)
        }

        override fun onAdHidden(bannerAd: MaxAd) {
        }

        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
            TrackEventManager.trackRequestSummary(adsUnitId, null, error)
            AdBannerController.defaultAdBannerListener.onBannerLoadFailed(this@AdBanner.adUnitId, AdErrorCode.convertMaxError(error))
        }

        override fun onAdLoaded(bannerAd: MaxAd) {
            LogUtil.d("AdBanner", "onBannerLoaded: ")
            // Auto-refresh is stopped on every successful load, so the view keeps showing this ad
            // until it is loaded again.
            this@AdBanner.stopAutoRefresh()
            TrackEventManager.trackRequestSummary(adsUnitId, bannerAd, null)
            AdBannerController.defaultAdBannerListener.onBannerLoaded(this@AdBanner)
        }
    }

    init {
        setListener(maxBannerAdListener)
    }
}

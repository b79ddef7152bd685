package mobi.elmerio.ads.core.controller

import mobi.elmerio.ads.core.bean.AdErrorCode
import mobi.elmerio.ads.core.bean.AdListener
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.view.AdBanner

/** Banners: hands each banner event to the global listener and to the placement's listeners. */
object AdBannerController {
    internal val loadedBanners = HashSet<String>()

    private fun dispatch(adUnitId: String, event: (AdListener, AdPlacement) -> Unit) {
        val placement = AdSdk.strategy?.findAdPlacementByAdUnitId(adUnitId) ?: return
        AdManager.mGlobalAdListener?.let { event(it, placement) }
        placement.findCreateListeners(placement).forEach { event(it, placement) }
    }

    val defaultAdBannerListener = BannerListener()

    class BannerListener {
        fun onBannerLoaded(banner: AdBanner) {
            loadedBanners.add(banner.adUnitId)
            dispatch(banner.adUnitId) { l, p -> l.onAdLoaded(p) }
        }

        fun onBannerLoadFailed(adUnitId: String, errorCode: AdErrorCode) {
            dispatch(adUnitId) { l, p -> l.onAdLoadFailed(p, errorCode) }
        }

        fun onBannerShown(banner: AdBanner) = dispatch(banner.adUnitId) { l, p -> l.onAdShown(p) }

        fun onBannerDisplayFailed(banner: AdBanner, errorCode: AdErrorCode) =
            dispatch(banner.adUnitId) { l, p -> l.onAdDisplayFailed(p, errorCode) }

        fun onBannerClicked(banner: AdBanner) = dispatch(banner.adUnitId) { l, p -> l.onAdClicked(p) }

        fun onBannerCollapsed(banner: AdBanner) = dispatch(banner.adUnitId) { l, p -> l.onAdDismissed(p) }

        fun onBannerExpanded(banner: AdBanner) {}
    }
}

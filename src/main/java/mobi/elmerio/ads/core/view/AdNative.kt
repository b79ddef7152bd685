/*
 * Holds a loaded MAX native ad together with its loader and draws it into a given view, tracking
 * an impression on every render call. When maxAd is null, render does nothing.
 */
package mobi.elmerio.ads.core.view

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import mobi.elmerio.ads.report.TrackEventManager

class AdNative(var maxAd: MaxAd?, var loader: MaxNativeAdLoader) {
    fun render(maxNativeAdView: MaxNativeAdView) {
        maxAd?.let {
            TrackEventManager.trackImpression(it)
            loader.render(maxNativeAdView, maxAd)
        }
    }
}

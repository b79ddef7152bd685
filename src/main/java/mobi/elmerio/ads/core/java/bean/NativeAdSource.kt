package mobi.elmerio.ads.core.java.bean

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import mobi.elmerio.ads.core.bean.AdErrorCode
import mobi.elmerio.ads.core.view.AdNative
import mobi.elmerio.ads.report.TrackEventManager

/** Loads the native ads of one ad unit. */
class NativeAdSource {
    fun load(context: Context, adUnitId: String, onLoaded: (AdNative) -> Unit, onFailed: (AdErrorCode) -> Unit = {}) {
        val loader = MaxNativeAdLoader(adUnitId, context)
        loader.setNativeAdListener(object : MaxNativeAdListener() {
            override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                TrackEventManager.trackRequestSummary(adUnitId, ad, null)
                onLoaded(AdNative(ad, loader))
            }

            override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                TrackEventManager.trackRequestSummary(adUnitId, null, error)
                onFailed(AdErrorCode.convertMaxError(error))
            }

            override fun onNativeAdClicked(ad: MaxAd) {
                TrackEventManager.trackClick(ad)
            }
        })
        loader.loadAd()
    }
}

package mobi.elmerio.ads.core.controller

import android.app.Activity
import mobi.elmerio.ads.core.bean.AdPlacement
import mobi.elmerio.ads.core.view.AdInterstitial

/** Interstitials by ad unit. */
object AdInterstitialController {
    private val interstitials = HashMap<String, AdInterstitial>()

    /** Ads (by hash) whose display failure is to be retried instead of reported. */
    val interstitialLoadMap = HashMap<Int, Boolean>()

    fun getAdByAdUnit(adUnitId: String): AdPlacement? = AdSdk.strategy?.findAdPlacementByAdUnitId(adUnitId)

    fun load(activity: Activity, adPlacement: AdPlacement) {
        interstitials.getOrPut(adPlacement.adUnitId) { AdInterstitial(activity, adPlacement.adUnitId) }.loadAd()
    }

    fun isReady(adPlacement: AdPlacement) = interstitials[adPlacement.adUnitId]?.isReady == true

    fun show(adPlacement: AdPlacement): Boolean {
        val ad = interstitials[adPlacement.adUnitId]
        if (ad == null || !ad.isReady) return false
        ad.showAd()
        return true
    }

    fun destroyAdPlacement(adPlacement: AdPlacement) {
        interstitials.remove(adPlacement.adUnitId)?.destroy()
        if (AdSdk.strategy?.restorePlacements == true) AdSdk.activity?.let { load(it, adPlacement) }
    }
}

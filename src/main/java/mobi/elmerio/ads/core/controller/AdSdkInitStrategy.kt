package mobi.elmerio.ads.core.controller

import mobi.elmerio.ads.core.bean.AdPlacement

/**
 * Which placements the ad SDK serves, and how an ad unit or a chance name finds its placement.
 * [restorePlacements] reloads a full-screen placement after it was shown.
 */
abstract class AdSdkInitStrategy(
    val placements: List<AdPlacement>,
    val restorePlacements: Boolean,
    val keepLoadedAdsForCacheEnabledPlacements: Boolean
) {
    abstract fun findAdPlacementByAdUnitId(adUnityId: String): AdPlacement?

    abstract fun findAdPlacementByChanceName(chanceName: String): AdPlacement?

    fun findAdPlacementByName(name: String): AdPlacement? = placements.find { it.name == name }
}

open class DefaultAdSdkInitStrategy(
    normalPlacements: List<AdPlacement>,
    restorePlacements: Boolean,
    keepLoadedAdsForCacheEnabledPlacements: Boolean
) : AdSdkInitStrategy(normalPlacements, restorePlacements, keepLoadedAdsForCacheEnabledPlacements) {
    override fun findAdPlacementByAdUnitId(adUnityId: String) = placements.find { it.adUnitId == adUnityId }

    override fun findAdPlacementByChanceName(chanceName: String) = placements.find { it.chanceName == chanceName }
}

/** Serves the placements of every IVT level; [ivtParam] is the user's test group. */
open class IVTAdSdkInitStrategy(
    placements: List<AdPlacement>,
    mRectPlacements: List<AdPlacement>,
    videoPlacements: List<AdPlacement>,
    interstitialPlacements: List<AdPlacement>,
    val ivtParam: String,
    restorePlacements: Boolean,
    keepLoadedAdsForCacheEnabledPlacements: Boolean
) : DefaultAdSdkInitStrategy(
    (placements + mRectPlacements + videoPlacements + interstitialPlacements).distinct(),
    restorePlacements, keepLoadedAdsForCacheEnabledPlacements
)

package app.base2

import ad.logging.AdPlacements
import app.billing.BillingRepository
import mobi.elmerio.ads.core.controller.AdManager

fun preloadAdPlacement() {
    // Comparing with false also skips preloading while the value is still null.
    if (BillingRepository.getAppState().vipOrSuperProLiveData.value == false) {
        val position = AdPlacements.getInterstitialPlacement().name
        AdManager.preloadAdPlacementByName(position)
    }
}

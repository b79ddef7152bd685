/*
 * Preloads the interstitial placement only when the VIP flag is known to be false; a LiveData
 * value that is still null skips the preload.
 */
package app.base2

import ad.logging.AdPlacements
import app.billing.BillingRepository
import mobi.elmerio.ads.core.controller.AdManager

fun preloadAdPlacement() {
    if (BillingRepository.getInstance().vipOrSuperProLiveData.value == false) {
        val position = AdPlacements.interstitialPlacement.name
        AdManager.preloadAdPlacementByName(position)
    }
}

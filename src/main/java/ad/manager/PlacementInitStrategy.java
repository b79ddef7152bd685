/*
 * Adds placement lookup to the SDK's default init strategy. Ad unit ids are resolved against the
 * full list in AdPlacements, and chance names are handed to AdController.
 */
package ad.manager;

import java.util.Iterator;
import java.util.List;

import ad.logging.AdPlacements;
import mobi.elmerio.ads.core.bean.AdPlacement;
import mobi.elmerio.ads.core.controller.DefaultAdSdkInitStrategy;

import kotlin.jvm.internal.Intrinsics;

public final class PlacementInitStrategy extends DefaultAdSdkInitStrategy {

    public PlacementInitStrategy(boolean isDebug, List normalPlacements, boolean restorePlacements, boolean keepLoadedAdsForCacheEnabledPlacements) {
        super(normalPlacements, restorePlacements, keepLoadedAdsForCacheEnabledPlacements);
    }

    @Override
    public AdPlacement findAdPlacementByAdUnitId(String adUnityId) {
        // Throws on a null id before the scan.
        Intrinsics.checkNotNullParameter(adUnityId, "adUnityId");
        // Linear scan that returns the first placement whose ad unit id matches and whose chance
        // name is not empty, so a placement with an empty chance name is never returned; returns
        // null when nothing matches.
        Iterator<AdPlacement> it = AdPlacements.INSTANCE.getAllPlacements().iterator();
        while (true) {
            if (it.hasNext()) {
                AdPlacement placement = it.next();
                if (Intrinsics.areEqual(placement.getAdUnitId(), adUnityId) && !Intrinsics.areEqual(placement.getChanceName(), "")) {
                    return placement;
                }
            } else {
                return null;
            }
        }
    }

    @Override
    public AdPlacement findAdPlacementByChanceName(String chanceName) {
        Intrinsics.checkNotNullParameter(chanceName, "chanceName");
        return AdController.INSTANCE.findPlacementByChance(chanceName);
    }
}

/*
 * Banner ad listener whose callbacks do nothing except when a banner starts to load, where it logs
 * an ad chance through AdLogger; subclasses can override only the events they need.
 */
package ad.manager;

import ad.logging.AdLogger;
import ad.logging.AdPlacements;
import mobi.elmerio.ads.core.bean.AdErrorCode;
import mobi.elmerio.ads.core.bean.AdPlacement;
import mobi.elmerio.ads.core.bean.BannerAdListener;

import kotlin.jvm.internal.Intrinsics;

public class DefaultBannerAdListener implements BannerAdListener {
    @Override
    public void onAdClicked(AdPlacement adPlacement) {
    }

    @Override
    public void onAdDismissed(AdPlacement adPlacement) {
    }

    @Override
    public void onAdShown(AdPlacement adPlacement) {
    }

    @Override
    public void onAdLoaded(AdPlacement adPlacement) {
    }

    @Override
    public void onAdLoadFailed(AdPlacement adPlacement, AdErrorCode adErrorCode) {
        // The only work here is the null check, which throws on a null error code; a null
        // placement is allowed.
        Intrinsics.checkNotNullParameter(adErrorCode, "adErrorCode");
    }

    @Override
    public void onAdDisplayFailed(AdPlacement adPlacement, AdErrorCode adErrorCode) {
        Intrinsics.checkNotNullParameter(adErrorCode, "adErrorCode");
    }

    @Override
    public void onBannerAdStartLoad(AdPlacement adPlacement) {
        if (adPlacement != null) {
            // The native primary placement, matched by name, is logged with its own params. Any
            // other placement gets an empty map, and a null placement logs nothing.
            if (Intrinsics.areEqual((Object) adPlacement.getName(), (Object) AdPlacements.INSTANCE.getNativePrimaryPlacement().getName())) {
                AdLogger.INSTANCE.logAdChance(adPlacement.getChanceName(), adPlacement.getParams());
                return;
            }
            AdLogger.INSTANCE.logAdChance(adPlacement.getChanceName(), kotlin.collections.MapsKt.emptyMap());
        }
    }
}

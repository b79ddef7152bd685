/*
 * Extends the SDK's IVT init strategy so that lookups by chance name depend on the user's level.
 * Each lookup reloads the level for the stored context and user id and stores it in the shared
 * static AdController.userLevel. It then asks AdController for the placement that matches that
 * level and chance name.
 */
package ad.manager;

import android.content.Context;

import java.util.List;

import mobi.elmerio.ads.core.bean.AdPlacement;
import mobi.elmerio.ads.core.bean.IVTUserLevel;
import mobi.elmerio.ads.core.controller.IVTAdSdkInitStrategy;
import mobi.elmerio.ads.core.network.UserLevelRepository;

import kotlin.jvm.internal.Intrinsics;

public final class UserLevelInitStrategy extends IVTAdSdkInitStrategy {
    public final Context context;
    public final String userId;

    public UserLevelInitStrategy(Context context, String userId, boolean isDebug, List placements, List mRectPlacements, List videoPlacements, List interstitialPlacements, String ivtParam, boolean restorePlacements, boolean keepLoadedAdsForCacheEnabledPlacements) {
        super(placements, mRectPlacements, videoPlacements, interstitialPlacements, ivtParam, restorePlacements, keepLoadedAdsForCacheEnabledPlacements);
        this.context = context;
        this.userId = userId;
    }

    @Override
    public AdPlacement findAdPlacementByChanceName(String chanceName) {
        Intrinsics.checkNotNullParameter(chanceName, "chanceName");
        // The level is fetched again on every call and written to the static field, so other
        // readers of AdController.userLevel see the latest value. If the repository returns null,
        // the check below throws.
        AdController.userLevel = UserLevelRepository.INSTANCE.userLevel(this.context, this.userId);
        AdController adController = AdController.INSTANCE;
        IVTUserLevel ivtUserLevel = AdController.userLevel;
        Intrinsics.checkNotNull(ivtUserLevel);
        return adController.findPlacement(ivtUserLevel, chanceName);
    }
}

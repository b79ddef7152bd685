/*
 * Switches ads off when the observed Boolean is true. Each placement listed by AdPlacements is
 * destroyed by name, and then AdManager is disabled. A false value only re-enables AdManager and
 * does not recreate placements. A null value fails the null check before any of this runs.
 */
package app.base2;

import ad.logging.AdPlacements;

import java.util.Iterator;

import androidx.lifecycle.Observer;

import mobi.elmerio.ads.core.bean.AdPlacement;
import mobi.elmerio.ads.core.controller.AdManager;

import kotlin.jvm.internal.Intrinsics;

public final class AdEnableObserver<T> implements Observer {
    public static final AdEnableObserver instance = new AdEnableObserver();

    @Override
    public void onChanged(Object o) {
        Boolean enable = (Boolean) o;
        Intrinsics.checkNotNullExpressionValue(enable, "it");
        if (enable) {
            Iterator iterator = AdPlacements.INSTANCE.getAllPlacements().iterator();

            while(iterator.hasNext()) {
                AdPlacement adPlacement = (AdPlacement)iterator.next();
                Intrinsics.checkNotNullParameter(adPlacement, "adPlacement");
                AdManager.INSTANCE.destroyAdPlacementByName(adPlacement.getName());
            }
        }

        // The manager flag is the inverse of the observed value, so true gives setEnable(false).
        AdManager.INSTANCE.setEnable(!enable);
    }
}

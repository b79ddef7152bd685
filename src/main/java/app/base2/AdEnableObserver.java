package app.base2;

import ad.logging.AdPlacements;

import java.util.Iterator;

import k.t.j0;

import mobi.elmerio.ads.core.bean.AdPlacement;
import mobi.elmerio.ads.core.controller.AdManager;

import r.z.c.j_2;

public final class AdEnableObserver<T> implements j0 {
    public static final AdEnableObserver instance = new AdEnableObserver();

    /**
     * The flag is inverted: true destroys every listed placement by name and disables the ad
     * manager, while false only re-enables it.
     */
    @Override
    public void a(Object o) {
        // A null value cannot be unboxed at the if and throws.
        Boolean enable = (Boolean) o;
        j_2.b(enable, "it");
        if (enable) {
            Iterator iterator = AdPlacements.INSTANCE.getAllPlacements().iterator();

            while(iterator.hasNext()) {
                AdPlacement adPlacement = (AdPlacement)iterator.next();
                j_2.c(adPlacement, "adPlacement");
                AdManager.INSTANCE.destroyAdPlacementByName(adPlacement.getName());
            }
        }

        AdManager.INSTANCE.setEnable(!enable);
    }
}

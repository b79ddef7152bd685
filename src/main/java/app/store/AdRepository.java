package app.store;

import java.util.List;

/**
 * Ad record source; loadAds picks the backing set by the consent flag.
 */
public abstract class AdRepository extends ComponentHolder {
    public abstract void saveAd(AdRecord ad);

    public abstract List<AdRecord> loadAds(boolean userConsent);
}

package ad.manager;

import mobi.elmerio.ads.core.java.bean.MoPubNativeAdLoadedListener;

/**
 * Both callbacks are empty by default, so subclasses override only what they need.
 */
public abstract class NativeAdListenerAdapter implements MoPubNativeAdLoadedListener {
    @Override
    public void onAdLoaded(int index) {}

    @Override
    public void onAdRemoved(int index) {}

    /** Told when a list row at this position is bound; subclasses check whether it is an ad. */
    public void onAdBindView(int position) {}

    public void onAdShown(int position) {}
}

/*
 * Stands in for com.applovin.mediation.nativeAds.MaxNativeAdView of the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service that no
 * registry here serves. This stand-in never fills an ad: every load ends in onAdLoadFailed with
 * NO_FILL, posted to the main thread.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** Inflates the binder's layout, as the SDK does; no ad is ever rendered into it. */
public class MaxNativeAdView extends FrameLayout {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    /** Placed in a layout (fragment_second_ad's maxView): an empty frame. */
    public MaxNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

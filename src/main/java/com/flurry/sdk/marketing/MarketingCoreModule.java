/*
 * Makes MarketingCore a FlurryModule that runs init on construction, unless the context is null.
 */
package com.flurry.sdk.marketing;

import android.content.Context;

import com.flurry.android.FlurryModule;

public final class MarketingCoreModule extends MarketingCore implements FlurryModule {

    public MarketingCoreModule(Context context) {
        if (context != null) {
            init(context);
        }
    }
}

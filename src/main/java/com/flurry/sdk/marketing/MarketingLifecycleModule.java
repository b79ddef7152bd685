/*
 * Drives the marketing lifecycle. init records the module version, hands the options to AdPayload
 * and builds a MarketingCoreModule, which initializes itself. destroy releases Unit and tears that
 * core module down. destroy needs a prior init, because it dereferences the core module that init
 * creates.
 */
package com.flurry.sdk.marketing;

import android.content.Context;

import com.flurry.android.marketing.FlurryMarketingModule;
import com.flurry.android.marketing.FlurryMarketingOptions;
import com.flurry.sdk.da;
import com.flurry.sdk.dc;
import com.flurry.sdk.dw;

/**
 * Class for controlling Marketing Lifecycle Calls
 */
public class MarketingLifecycleModule implements dc {

    public static final String TAG = "com.flurry.sdk.marketing.p";

    public static final String MARKETING_MODULE_NAME = "marketing";

    public FlurryMarketingOptions flurryMarketingOptions;
    public MarketingCoreModule flurryMarketingCoreModule;
    public FlurryMarketingModule flurryMarketingModule;

    /**
     * Constructor for marketing life cycle
     */
    public MarketingLifecycleModule() {

    }

    /**
     * Constructor for marketing life cycle
     * @param flurryMarketingOptions Sets MarketingOptions
     */
    public MarketingLifecycleModule(FlurryMarketingOptions flurryMarketingOptions) {
        this.flurryMarketingOptions = flurryMarketingOptions;
    }

    @Override
    public void init(Context context) throws da {
        dw.a(MARKETING_MODULE_NAME, "12.0.3");
        // The options are null when the no-argument constructor was used, and they are passed on
        // as they are, before the core starts.
        AdPayload.setOptions(flurryMarketingOptions);

        // marketing wrapper core module creation
        flurryMarketingCoreModule = new MarketingCoreModule(context);
    }

    @Override
    public void destroy() {
        // stops the flurryMarketingCoreModule
        Unit.release();
        flurryMarketingCoreModule.destroy();
        // MarketingCore.destroy has reset the shared initialized flag. The next init can therefore
        // build a new core module that fully initializes again.
        flurryMarketingCoreModule = null;
    }
}

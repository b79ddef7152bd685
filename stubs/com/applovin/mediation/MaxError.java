/*
 * Stands in for com.applovin.mediation.MaxError of the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service that no
 * registry here serves. This stand-in never fills an ad: every load ends in onAdLoadFailed with
 * NO_FILL, posted to the main thread.
 */
package com.applovin.mediation;

import java.util.Collections;
import java.util.List;

public interface MaxError {
    int getCode();

    String getMessage();

    MaxAdWaterfallInfo getWaterfall();

    /** The one error this stand-in gives: no ad to fill, after a waterfall that tried no network. */
    MaxError NO_FILL = new MaxError() {
        public int getCode() { return MaxErrorCode.NO_FILL; }

        public String getMessage() { return "No Fill"; }

        public MaxAdWaterfallInfo getWaterfall() {
            return Collections::<MaxNetworkResponseInfo>emptyList;
        }
    };
}

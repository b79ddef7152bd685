/*
 * Stands in for com.applovin.mediation.MaxNetworkResponseInfo of the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service that no
 * registry here serves. This stand-in never fills an ad: every load ends in onAdLoadFailed with
 * NO_FILL, posted to the main thread.
 */
package com.applovin.mediation;

import android.os.Bundle;

public interface MaxNetworkResponseInfo {
    enum AdLoadState { AD_LOAD_NOT_ATTEMPTED, AD_LOADED, FAILED_TO_LOAD }

    AdLoadState getAdLoadState();

    Object getMediatedNetwork();

    Bundle getCredentials();

    long getLatencyMillis();

    MaxError getError();
}

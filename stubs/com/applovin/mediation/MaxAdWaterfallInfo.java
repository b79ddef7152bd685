/*
 * Stands in for com.applovin.mediation.MaxAdWaterfallInfo of the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service that no
 * registry here serves. This stand-in never fills an ad: every load ends in onAdLoadFailed with
 * NO_FILL, posted to the main thread.
 */
package com.applovin.mediation;

import java.util.List;

public interface MaxAdWaterfallInfo {
    List<MaxNetworkResponseInfo> getNetworkResponses();
}

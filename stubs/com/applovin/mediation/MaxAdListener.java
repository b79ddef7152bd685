/*
 * Stands in for com.applovin.mediation.MaxAdListener of the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service that no
 * registry here serves. This stand-in never fills an ad: every load ends in onAdLoadFailed with
 * NO_FILL, posted to the main thread.
 */
package com.applovin.mediation;

public interface MaxAdListener {
    void onAdLoaded(MaxAd ad);

    void onAdDisplayed(MaxAd ad);

    void onAdHidden(MaxAd ad);

    void onAdClicked(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayFailed(MaxAd ad, MaxError error);
}

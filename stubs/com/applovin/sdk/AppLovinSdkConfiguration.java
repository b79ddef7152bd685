/*
 * Stands in for com.applovin.sdk.AppLovinSdkConfiguration of the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service that no
 * registry here serves. This stand-in never fills an ad: every load ends in onAdLoadFailed with
 * NO_FILL, posted to the main thread.
 */
package com.applovin.sdk;

public interface AppLovinSdkConfiguration {
    enum ConsentDialogState { UNKNOWN, APPLIES, DOES_NOT_APPLY }

    ConsentDialogState getConsentDialogState();
}

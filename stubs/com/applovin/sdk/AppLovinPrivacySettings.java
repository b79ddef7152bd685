/*
 * Stands in for com.applovin.sdk.AppLovinPrivacySettings of the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service that no
 * registry here serves. This stand-in never fills an ad: every load ends in onAdLoadFailed with
 * NO_FILL, posted to the main thread.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static Boolean userConsent;

    public static void setHasUserConsent(boolean consent, Context context) { userConsent = consent; }

    public static boolean isUserConsentSet(Context context) { return userConsent != null; }
}

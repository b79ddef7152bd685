/*
 * Stands in for com.applovin.mediation.MaxErrorCode of the AppLovin MAX SDK (com.applovin:applovin-sdk), an ad service that no
 * registry here serves. This stand-in never fills an ad: every load ends in onAdLoadFailed with
 * NO_FILL, posted to the main thread.
 */
package com.applovin.mediation;

public final class MaxErrorCode {
    public static final int UNSPECIFIED = -1;
    public static final int NO_FILL = 204;
    public static final int NO_NETWORK = -1009;
    public static final int NETWORK_TIMEOUT = -1001;
    public static final int AD_LOAD_FAILED = -5001;
    public static final int FULLSCREEN_AD_ALREADY_SHOWING = -23;
}

package com.flurry.sdk.marketing;

import com.flurry.sdk.cy;
import com.google.firebase.iid.FirebaseInstanceId;

/** Manages integrated tokens, consecutively notifies flows that token is set or changed */
public final class TokenManager {

    public static final String TAG = "com.flurry.sdk.marketing.n";

    /**
     * Null means unset, and isFcmAutoIntegration then falls back to auto integration.
     */
    public static Boolean autoIntegrationType;

    /**
     * List of tokens of different types.
     */
    public enum TokenType {
        FCM,
        ADM
    }

    /**
     * Access actual assigned type of integration. False if integration is expected to be manual;
     * true if automatic
     * @return Boolean value
     */
    public static Boolean getAutoIntegrationType() {
        return autoIntegrationType;
    }

    /**
     * Logs newly acquired token and passes it to the SDK core
     * @param type Type of token to set
     * @param token Finally acquired one
     */
    public static void setToken(TokenType type, String token) {
        cy.a(3, TAG, "Token set: " + type.name() + ": " + token);
        // Forwarded for every type, although only FCM tokens are acted on downstream.
        NotificationBridge.onTokenReceived(type, token);
    }

    /**
     * Access actual assigned type of integration. False if integration is expected to be manual;
     * true if automatic.
     * @param val Value to set
     */
    public static void setAutoIntegrationType(Boolean val) {
        autoIntegrationType = val;
    }

    /**
     * Retrieves an Instance ID token
     * @return caught token
     */
    public static String getFcmToken() {
        // Any exception from this check returns null instead of a token, and callers skip the
        // token update.
        try {
            i.f.d.c.e();
        }
        catch (Exception e) {
            cy.e(TAG, "Firebase is not ready");
            return null;
        }

        return FirebaseInstanceId.p().c();
    }
}

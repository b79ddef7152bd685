/*
 * Holds one lazily created FcmCore, which MessagingManager uses for FCM tokens, listeners and
 * filters.
 */
package com.flurry.sdk.marketing;

public final class FcmCore extends ListShuffler {

    public static FcmCore instance;

    public static synchronized FcmCore getInstance() {
        if (instance == null) {
            instance = new FcmCore();
        }
        return instance;
    }
}

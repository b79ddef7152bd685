/*
 * Holds one lazily created AdmCore; the synchronized getInstance keeps concurrent first calls from
 * building two.
 */
package com.flurry.sdk.marketing;

public final class AdmCore extends AdmMessagingBase {
    public static AdmCore instance;

    public static synchronized AdmCore getInstance() {
        if (instance == null) {
            instance = new AdmCore();
        }
        return instance;
    }
}

/*
 * Specializes MessagingBase for ADM messages that arrive as Intents. Each intent becomes JSON
 * built from its string extras, which the base class's filters can then match against. A new token
 * is stored locally, logged, and passed through TokenManager toward the SDK core. The filter and
 * listener overrides only delegate to the base class and are final, so subclasses such as AdmCore
 * cannot change them.
 */
package com.flurry.sdk.marketing;

import android.content.Intent;
import android.os.Bundle;

import com.flurry.sdk.cy;

import org.json.JSONException;
import org.json.JSONObject;

/** ADM specific extension of MessagingBase */
public abstract class AdmMessagingBase extends MessagingBase<Intent> {
    /** Log tag */
    public static final String TAG2 = "com.flurry.sdk.marketing.h";

    /** {@inheritDoc} */
    @Override
    public final String registerFilter(MessageFilter<Intent> f) {
        return super.registerFilter(f);
    }

    /** {@inheritDoc} */
    @Override
    public final JSONObject parseMessage(Intent message) {
        return parseAdmMessage(message);
    }

    /** {@inheritDoc} */
    @Override
    public final void setToken(String token) {
        super.setToken(token);
        cy.c(TAG2, "ADM token is refreshed: " + token);
        // TokenManager hands the token to NotificationBridge, which acts only on FCM, so for ADM
        // the token goes no further than the log line.
        TokenManager.setToken(TokenManager.TokenType.ADM, token);
    }

    /** {@inheritDoc} */
    @Override
    public final void addListener(String name, Element<Intent> l) {
        super.addListener(name, l);
    }

    /** {@inheritDoc} */
    @Override
    public final void removeFilter(String id) {
        super.removeFilter(id);
    }

    /** {@inheritDoc} */
    @Override
    public final void removeListener(String id) {
        super.removeListener(id);
    }

    /**
     * Returns null when the intent has no extras or they can't be converted, which makes callers
     * skip filter matching. Only non-null string extras are kept, and any that hold JSON arrays or
     * objects become nested JSON.
     */
    public static JSONObject parseAdmMessage(Intent message) {
        Bundle extras = message.getExtras();
        if (extras == null) {
            cy.a(5, TAG2, "ADM message doesn't contain extra");
            return null;
        }
        try {
            return JsonUtils.bundleToJson(extras);
        } catch (JSONException e) {
            cy.b(TAG2, "Can not parse ADM message");
        }
        return null;
    }
}

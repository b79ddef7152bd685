/*
 * Opens an app-private SharedPreferences store, either the fixed default file or a caller-named
 * one; both overloads use Context.MODE_PRIVATE, so other apps cannot read the store.
 */
package mobi.elmerio.ads.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferencesHelper {
    public static final String DEFAULT_PREFERENCE_NAME = "maxSettings";

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(DEFAULT_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}

// Stand-in for the outside class com.android.facebook.ads, which is not in the app and is served by no
// registry. MainActivity calls get(activity) before super.onCreate and uses no result; nothing is done here.
package com.android.facebook;

import android.app.Activity;

public final class ads {
    public static void get(Activity activity) {
    }
}

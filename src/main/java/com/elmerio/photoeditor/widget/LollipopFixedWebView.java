package com.elmerio.photoeditor.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that works around the Android 5.0/5.1 WebView crash on inflation with an AppCompat
 * context, by building on a context with its own configuration.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixedContext(context), attrs);
    }

    private static Context fixedContext(Context context) {
        int sdk = android.os.Build.VERSION.SDK_INT;
        if (sdk == 21 || sdk == 22) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}

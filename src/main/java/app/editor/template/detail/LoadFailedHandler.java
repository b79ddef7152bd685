/*
 * Zero-argument Kotlin callback run after a load failure: it logs a failed-load analytics event
 * and finishes the activity hosting the observer's fragment, skipping the finish when the fragment
 * has no activity.
 */
package app.editor.template.detail;

import android.app.Activity;

public final class LoadFailedHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final LoadingStatusObserver loadingStatusObserver;

    public LoadFailedHandler(LoadingStatusObserver sObserver) {
        super(0);
        loadingStatusObserver = sObserver;
    }

    @Override
    public Object invoke() {
        app.analytics.AnalyticsLogger.logEvent("all_template_load_failed");
        Activity activity = loadingStatusObserver.fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}

package app.editor.template.detail;

import android.app.Activity;

/**
 * Callback given to the no-internet alert when the loading status reports -1.
 */
public final class LoadFailedHandler extends r.z.c.l_2 implements r.z.b.a {
    public final LoadingStatusObserver loadingStatusObserver;

    public LoadFailedHandler(LoadingStatusObserver sObserver) {
        super(0);
        loadingStatusObserver = sObserver;
    }

    @Override
    public Object invoke() {
        i.f.d.q.e.b("all_template_load_failed", null, 2);
        // The activity is null once the fragment is detached, and finishing is then skipped.
        Activity activity = loadingStatusObserver.fragment.getLifecycleActivity();
        if (activity != null) {
            activity.finish();
        }
        return r.r_2.a;
    }
}

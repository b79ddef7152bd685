/*
 * Immutable holder that pairs the Application with its SessionController and an enabled flag, all
 * fixed when the object is constructed.
 */
package app.store;

import android.app.Application;

public final class AppContext {
    public final Application application;
    public final boolean enabled;
    public final SessionController settings;

    public AppContext(Application application, SessionController controller, boolean z) {
        this.application = application;
        this.settings = controller;
        this.enabled = z;
    }
}

/*
 * Base for components that get an Android Context after construction. getContext throws if the
 * field was never set, and isEnabled defaults to true.
 */
package app.store;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public abstract class ContextHolder {
    public Context context;

    public final Context getContext() {
        Context current = this.context;
        if (current != null) {
            return current;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    public boolean isEnabled() {
        return true;
    }

    public void onInit() {
    }
}

/*
 * Contract for initialising components and returning them by class.
 */
package app.store;

import android.content.Context;

public abstract class ComponentProvider {
    public abstract boolean init(Context context, boolean isProd);

    public abstract <T extends ContextHolder> T getComponent(Class<T> type);
}

/*
 * Gives subclasses typed access to repositories registered with a provider, found by the class's
 * full name. bind stores the provider and context before running isEnabled, where subclasses fetch
 * their components, so getComponent returns null until a provider is bound.
 */
package app.store;

import android.content.Context;

public abstract class ComponentHolder extends ContextHolder {
    public ComponentProvider provider;

    /**
     * Returns null when no provider is bound or nothing is registered under the name. The cast
     * expects the provider to be a ServiceManager.
     */
    public final <T extends BaseRepository<?, ?>> T getComponent(Class<T> type) {
        ComponentProvider provider = this.provider;
        BaseRepository component;
        if (provider != null) {
            ServiceManager manager = (ServiceManager) provider;
            String name = type.getName();
            component = manager.components.get(name);
            if (component == null) {
                (new Object[1])[0] = type.getSimpleName();
            }
        } else {
            component = null;
        }

        return (T) component;
    }

    /**
     * The result is whatever the subclass's isEnabled reports.
     */
    public final boolean bind(Context context, ComponentProvider provider) {
        this.provider = provider;
        this.context = context;
        return this.isEnabled();
    }
}

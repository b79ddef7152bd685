package app.di;

/**
 * Supplies a fresh CardMembersInjectorFactory from the given component on every get().
 */
public class EntryBuilderProvider implements javax.inject.Provider {
    public final AppComponentImpl component;
    public EntryBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    /**
     * No caching here, so every call returns a new CardMembersInjectorFactory instance.
     */
    @Override
    public Object get() {
        // null fills the synthetic accessor parameter of the inner constructor
        return component.new CardMembersInjectorFactory(null);
    }
}

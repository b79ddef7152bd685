package app.di;

/**
 * Supplies a fresh EntryBuilder from the given component on every get().
 */
public class EntryBuilderProvider implements q.a.a {
    public final AppComponentImpl component;
    public EntryBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    /**
     * No caching here, so every call returns a new EntryBuilder instance.
     */
    @Override
    public Object get() {
        // null fills the synthetic accessor parameter of the inner constructor
        return component.new EntryBuilder(null);
    }
}

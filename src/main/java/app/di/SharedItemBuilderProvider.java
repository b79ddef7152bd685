package app.di;

/**
 * Supplies a new SharedItemBuilder bound to the component on each get().
 */
public class SharedItemBuilderProvider implements q.a.a {
    public final AppComponentImpl component;
    public SharedItemBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new SharedItemBuilder(null);
    }
}

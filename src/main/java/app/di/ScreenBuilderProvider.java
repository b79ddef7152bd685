package app.di;

/**
 * Supplies a new ScreenBuilder bound to the component on each get().
 */
public class ScreenBuilderProvider implements q.a.a {
    public final AppComponentImpl component;
    public ScreenBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new ScreenBuilder(null);
    }
}

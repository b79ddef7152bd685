package app.di;

/**
 * Supplies a new EmptyComponentBuilder from the component on each get().
 */
public class EmptyComponentProvider implements q.a.a {
    public final AppComponentImpl component;
    public EmptyComponentProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new EmptyComponentBuilder(null);
    }
}

package app.di;

/**
 * Supplies a new InitializerBuilder bound to the component on each get().
 */
public class InitializerBuilderProvider implements q.a.a {
    public final AppComponentImpl component;
    public InitializerBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new InitializerBuilder(null);
    }
}

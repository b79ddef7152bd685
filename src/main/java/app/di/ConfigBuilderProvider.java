package app.di;

/**
 * Supplies a new ConfigBuilder bound to the component on each get().
 */
public class ConfigBuilderProvider implements q.a.a {
    public final AppComponentImpl component;
    public ConfigBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new ConfigBuilder(null);
    }
}

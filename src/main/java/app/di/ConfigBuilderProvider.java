package app.di;

/**
 * Supplies a new ResultMembersInjectorFactory bound to the component on each get().
 */
public class ConfigBuilderProvider implements javax.inject.Provider {
    public final AppComponentImpl component;
    public ConfigBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new ResultMembersInjectorFactory(null);
    }
}

package app.di;

/**
 * Supplies a new DataMembersInjectorFactory bound to the component on each get().
 */
public class SharedItemBuilderProvider implements javax.inject.Provider {
    public final AppComponentImpl component;
    public SharedItemBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new DataMembersInjectorFactory(null);
    }
}

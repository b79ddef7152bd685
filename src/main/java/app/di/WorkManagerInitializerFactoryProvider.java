package app.di;

/**
 * Supplies a new WorkManagerInitializerMembersInjectorFactory bound to the component on each get().
 */
public class WorkManagerInitializerFactoryProvider implements javax.inject.Provider {
    public final AppComponentImpl component;
    public WorkManagerInitializerFactoryProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new WorkManagerInitializerMembersInjectorFactory(null);
    }
}

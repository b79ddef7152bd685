package app.di;

/**
 * Supplies a new HomeFragmentMembersInjectorFactory bound to the component on each get().
 */
public class HomeFragmentBuilderProvider implements javax.inject.Provider {
    public final AppComponentImpl component;
    public HomeFragmentBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new HomeFragmentMembersInjectorFactory(null);
    }
}

package app.di;

/**
 * Supplies a new HomeFragmentMembersInjectorFactory bound to the component on each get().
 */
public class ScreenBuilderProvider implements javax.inject.Provider {
    public final AppComponentImpl component;
    public ScreenBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new HomeFragmentMembersInjectorFactory(null);
    }
}

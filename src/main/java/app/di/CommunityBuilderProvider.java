package app.di;

/**
 * Supplies a new FragmentMembersInjectorFactory bound to the component on each get().
 */
public class CommunityBuilderProvider implements javax.inject.Provider {
    public final AppComponentImpl component;
    public CommunityBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new FragmentMembersInjectorFactory(null);
    }
}

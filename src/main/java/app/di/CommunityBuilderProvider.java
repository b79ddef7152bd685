package app.di;

/**
 * Supplies a new CommunityBuilder bound to the component on each get().
 */
public class CommunityBuilderProvider implements q.a.a {
    public final AppComponentImpl component;
    public CommunityBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new CommunityBuilder(null);
    }
}

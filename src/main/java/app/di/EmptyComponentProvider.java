package app.di;

/**
 * Supplies a new MessagingServiceMembersInjectorFactory from the component on each get().
 */
public class EmptyComponentProvider implements javax.inject.Provider {
    public final AppComponentImpl component;
    public EmptyComponentProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new MessagingServiceMembersInjectorFactory(null);
    }
}

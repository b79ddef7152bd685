package app.di;

/**
 * Supplies a new MessagingServiceMembersInjectorFactory from the component on each get().
 */
public class MessagingServiceBuilderProvider implements javax.inject.Provider {
    public final AppComponentImpl component;
    public MessagingServiceBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new MessagingServiceMembersInjectorFactory(null);
    }
}

package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new PostPersonCenterMembersInjectorFactory tied to the component.
 */
public class PostPersonCenterBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public PostPersonCenterBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PostPersonCenterMembersInjectorFactory(null);
    }
}

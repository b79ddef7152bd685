package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new PostEditActivityMembersInjectorFactory tied to the component.
 */
public class PostEditBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public PostEditBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PostEditActivityMembersInjectorFactory(null);
    }
}

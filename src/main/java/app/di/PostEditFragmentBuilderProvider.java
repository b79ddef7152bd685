package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new PostEditFragmentMembersInjectorFactory tied to the component.
 */
public class PostEditFragmentBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public PostEditFragmentBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PostEditFragmentMembersInjectorFactory(null);
    }
}

package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new PostEditPreviewMembersInjectorFactory tied to the component.
 */
public class PostEditPreviewBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public PostEditPreviewBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PostEditPreviewMembersInjectorFactory(null);
    }
}

package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new ResourceMembersInjectorFactory tied to the component.
 */
public class PersonalImageCropFragmentBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public PersonalImageCropFragmentBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new ResourceMembersInjectorFactory(null);
    }
}

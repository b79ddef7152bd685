package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new PersonalImageCropMembersInjectorFactory tied to the component.
 */
public class PersonalImageCropBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public PersonalImageCropBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PersonalImageCropMembersInjectorFactory(null);
    }
}

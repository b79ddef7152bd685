package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new PersonalCenterFragmentMembersInjectorFactory tied to the component.
 */
public class PersonalCenterFragmentBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public PersonalCenterFragmentBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PersonalCenterFragmentMembersInjectorFactory(null);
    }
}

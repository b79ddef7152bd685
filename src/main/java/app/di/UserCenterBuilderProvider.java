package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new PersonalCenterActivityMembersInjectorFactory tied to the component.
 */
public class UserCenterBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public UserCenterBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PersonalCenterActivityMembersInjectorFactory(null);
    }
}

package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new PersonalLikeMembersInjectorFactory tied to the component.
 */
public class PersonalLikeBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public PersonalLikeBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PersonalLikeMembersInjectorFactory(null);
    }
}

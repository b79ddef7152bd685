package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new PersonalLikeBuilderImpl tied to the component.
 */
public class PersonalLikeBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public PersonalLikeBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new PersonalLikeBuilderImpl(null);
    }
}

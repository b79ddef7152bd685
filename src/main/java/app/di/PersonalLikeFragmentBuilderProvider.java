package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new EditorMembersInjectorFactory tied to the component.
 */
public class PersonalLikeFragmentBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public PersonalLikeFragmentBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EditorMembersInjectorFactory(null);
    }
}

package app.di;

import javax.inject.Provider;

/**
 * Every get call returns a new EditActivityMembersInjectorFactory tied to the component.
 */
public class EditActivityBuilderProvider implements Provider {
    public final AppComponentImpl component;

    public EditActivityBuilderProvider(AppComponentImpl component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return component.new EditActivityMembersInjectorFactory(null);
    }
}

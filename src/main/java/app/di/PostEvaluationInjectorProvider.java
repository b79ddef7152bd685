package app.di;

/**
 * Supplies a new PostEvaluationMembersInjectorFactory from the component on each get().
 */
public class PostEvaluationInjectorProvider implements javax.inject.Provider {
    public final AppComponentImpl component;
    public PostEvaluationInjectorProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new PostEvaluationMembersInjectorFactory(null);
    }
}

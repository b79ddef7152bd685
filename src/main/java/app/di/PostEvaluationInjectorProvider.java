package app.di;

/**
 * Supplies a new PostEvaluationInjectorBuilder from the component on each get().
 */
public class PostEvaluationInjectorProvider implements q.a.a {
    public final AppComponentImpl component;
    public PostEvaluationInjectorProvider(AppComponentImpl component) {
        this.component = component;
    }
    @Override
    public Object get() {
        return component.new PostEvaluationInjectorBuilder(null);
    }
}

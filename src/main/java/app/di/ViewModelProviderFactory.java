package app.di;

import android.app.Application;

/**
 * Factory for the shared k.t.w0 instance, fed with the current Application.
 */
public final class ViewModelProviderFactory implements l.c.b {
    public final CommunityModule module;
    public final q.a.a<Application> applicationProvider;

    public ViewModelProviderFactory(CommunityModule module,
                                    q.a.a<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    /**
     * Only the first Application passed in is kept; later ones are ignored.
     */
    @Override
    public Object get() {
        k.t.w0 instance =
                module.provideViewModelProvider(applicationProvider.get());
        // The message says a null factory is not an allowed result here.
        i.f.d.q.e.a(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}

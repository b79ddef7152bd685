/*
 * Dagger factory that resolves the Application from its provider on each get() and passes it to
 * CommunityModule.provideViewModelProvider; because that method returns the shared
 * AndroidViewModelFactory, repeated calls yield the same object.
 */
package app.di;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

/**
 * Factory for the shared ViewModelProvider.AndroidViewModelFactory instance, fed with the current Application.
 */
public final class ViewModelProviderFactory implements dagger.internal.Factory {
    public final CommunityModule module;
    public final javax.inject.Provider<Application> applicationProvider;

    public ViewModelProviderFactory(CommunityModule module,
                                    javax.inject.Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        ViewModelProvider.AndroidViewModelFactory instance =
                module.provideViewModelProvider(applicationProvider.get());
        // A null from the module fails here with a NullPointerException carrying this message.
        dagger.internal.Preconditions.checkNotNull(instance, "Cannot return null from a non-@Nullable @Provides method");
        return instance;
    }
}

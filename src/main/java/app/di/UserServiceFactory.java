/*
 * Dagger factory that turns the ApiClient from its provider into a UserService through the
 * module's provideUserService. It calls the module anew on every get and throws
 * NullPointerException if the module returns null.
 */
package app.di;

import app.network.ApiClient;

import com.elmerio.photoeditor.community.repository.UserService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserServiceFactory implements Factory {
    public final CommunityModule module;

    public final Provider<ApiClient> provider;

    public UserServiceFactory(CommunityModule module, Provider<ApiClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        UserService service = module.provideUserService(provider.get());
        dagger.internal.Preconditions.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        return service;
    }
}

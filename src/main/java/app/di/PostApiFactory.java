/*
 * Dagger factory whose get passes the current ApiClient from its provider to the module's
 * providePostApi and returns the result. A null PostApi throws a NullPointerException with the
 * given message instead of being returned.
 */
package app.di;

import app.network.ApiClient;
import app.post.repository.PostApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostApiFactory implements Factory {
    public final CommunityModule module;

    public final Provider<ApiClient> provider;

    public PostApiFactory(CommunityModule module, Provider<ApiClient> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override
    public Object get() {
        PostApi postApi = module.providePostApi(provider.get());
        dagger.internal.Preconditions.checkNotNull(postApi, "Cannot return null from a non-@Nullable @Provides method");
        return postApi;
    }
}

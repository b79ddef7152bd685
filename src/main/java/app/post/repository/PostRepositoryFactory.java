/*
 * Dagger factory that pulls one PostApi and one PostUserStore from their providers at each get()
 * and builds a new PostRepository from them.
 */
package app.post.repository;

public final class PostRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<PostApi> apiProvider;
    public final javax.inject.Provider<PostUserStore> storeProvider;

    public PostRepositoryFactory(javax.inject.Provider<PostApi> apiProvider, javax.inject.Provider<PostUserStore> storeProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        // Both providers are resolved on every call, in api-then-store order, before the
        // repository is constructed.
        PostApi postApi = this.apiProvider.get();
        PostUserStore postUserStore = this.storeProvider.get();
        return new PostRepository(postApi, postUserStore);
    }
}

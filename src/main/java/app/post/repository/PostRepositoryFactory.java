package app.post.repository;

/**
 * get() returns an EditPostViewModel, not a repository, and builds a new one on each call.
 */
public final class PostRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<PostRepository> provider;

    public PostRepositoryFactory(javax.inject.Provider<PostRepository> repositoryProvider) {
        this.provider = repositoryProvider;
    }

    @Override
    public Object get() {
        PostRepository postRepository = this.provider.get();
        return new EditPostViewModel(postRepository);
    }
}

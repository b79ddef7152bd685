/*
 * Dagger factory that asks its provider for a PostRepository at every get() and hands it to a new
 * EditPostViewModel, so how often the repository is reused depends on that provider.
 */
package app.post.repository;

/**
 * get() builds a new EditPostViewModel on each call.
 */
public final class EditPostViewModelFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<PostRepository> provider;

    public EditPostViewModelFactory(javax.inject.Provider<PostRepository> repositoryProvider) {
        this.provider = repositoryProvider;
    }

    @Override
    public Object get() {
        PostRepository postRepository = this.provider.get();
        return new EditPostViewModel(postRepository);
    }
}

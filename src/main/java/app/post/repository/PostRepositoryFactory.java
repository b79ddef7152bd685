package app.post.repository;

/**
 * get() returns an EditPostViewModel, not a repository, and builds a new one on each call.
 */
public final class PostRepositoryFactory implements l.c.b {
    public final q.a.a<PostRepository> provider;

    public PostRepositoryFactory(q.a.a<PostRepository> repositoryProvider) {
        this.provider = repositoryProvider;
    }

    @Override
    public Object get() {
        PostRepository postRepository = this.provider.get();
        return new EditPostViewModel(postRepository);
    }
}

package app.post.repository;

public final class PostPresenterFactory implements l.c.b {
    public final q.a.a<PostApi> apiProvider;
    public final q.a.a<PostUserStore> storeProvider;

    public PostPresenterFactory(q.a.a<PostApi> apiProvider, q.a.a<PostUserStore> storeProvider) {
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public Object get() {
        PostApi postApi = this.apiProvider.get();
        PostUserStore postUserStore = this.storeProvider.get();
        return new PostRepository(postApi, postUserStore);
    }
}

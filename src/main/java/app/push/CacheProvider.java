package app.push;

import app.post.repository.PostRepository;

public final class CacheProvider implements l.c.b {
  public final q.a.a<PostRepository> pageCacheProvider;

  public CacheProvider(q.a.a<PostRepository> pageCacheProvider) {
    this.pageCacheProvider = pageCacheProvider;
  }

  /**
   * Every call builds a new ServerPushTokenUploader and fetches the repository again. Nothing is
   * cached here.
   */
  @Override
  public final Object get() {
    PostRepository repository = pageCacheProvider.get();
    return new ServerPushTokenUploader(repository);
  }
}

package app.push;

import app.post.repository.PostRepository;

public final class CacheProvider implements dagger.internal.Factory {
  public final javax.inject.Provider<PostRepository> pageCacheProvider;

  public CacheProvider(javax.inject.Provider<PostRepository> pageCacheProvider) {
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

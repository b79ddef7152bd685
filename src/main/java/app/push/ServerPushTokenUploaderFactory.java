package app.push;

import app.post.repository.PostRepository;

public final class ServerPushTokenUploaderFactory implements dagger.internal.Factory {
  public final javax.inject.Provider<PostRepository> repositoryProvider;

  public ServerPushTokenUploaderFactory(javax.inject.Provider<PostRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * Every call builds a new ServerPushTokenUploader and fetches the repository again. Nothing is
   * cached here.
   */
  @Override
  public final Object get() {
    PostRepository repository = repositoryProvider.get();
    return new ServerPushTokenUploader(repository);
  }
}

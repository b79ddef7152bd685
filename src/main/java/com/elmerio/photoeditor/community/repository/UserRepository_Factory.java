/*
 * Builds UserRepository instances for Dagger from three providers: a remote UserService, a local
 * UserLocalService and the Application. get() asks each provider for a value on every call and
 * passes the three to the constructor, so whether these dependencies are shared depends on how the
 * providers are scoped.
 */
package com.elmerio.photoeditor.community.repository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRepository_Factory implements Factory<UserRepository> {
  public final Provider<UserService> remoteServiceProvider;

  public final Provider<UserLocalService> localServiceProvider;

  public final Provider<Application> applicationProvider;

  public UserRepository_Factory(Provider<UserService> remoteServiceProvider,
      Provider<UserLocalService> localServiceProvider,
      Provider<Application> applicationProvider) {
    this.remoteServiceProvider = remoteServiceProvider;
    this.localServiceProvider = localServiceProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public UserRepository get() {
    // Providers are resolved in constructor order, and nothing is cached, so each get() creates a
    // new UserRepository.
    return newInstance(remoteServiceProvider.get(), localServiceProvider.get(), applicationProvider.get());
  }

  public static UserRepository_Factory create(Provider<UserService> remoteServiceProvider,
      Provider<UserLocalService> localServiceProvider,
      Provider<Application> applicationProvider) {
    return new UserRepository_Factory(remoteServiceProvider, localServiceProvider, applicationProvider);
  }

  /**
   * Builds a repository from dependencies that are already resolved, without going through
   * providers.
   */
  public static UserRepository newInstance(UserService remoteService, UserLocalService localService,
      Application application) {
    return new UserRepository(remoteService, localService, application);
  }
}

/*
 * Dagger factory for the like-report worker factory. It holds the two providers and, on get(),
 * wraps them in a new ReportLikePostWorker_AssistedFactory without resolving them.
 */
package com.elmerio.photoeditor.community.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReportLikePostWorker_AssistedFactory_Factory implements Factory<ReportLikePostWorker_AssistedFactory> {
  public final Provider<UserRepository> userRepositoryProvider;

  public final Provider<UserLocalService> userLocalServiceProvider;

  public ReportLikePostWorker_AssistedFactory_Factory(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserLocalService> userLocalServiceProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.userLocalServiceProvider = userLocalServiceProvider;
  }

  @Override
  public ReportLikePostWorker_AssistedFactory get() {
    return newInstance(userRepositoryProvider, userLocalServiceProvider);
  }

  /**
   * Static entry point that only stores the providers; no instance is built until get() runs.
   */
  public static ReportLikePostWorker_AssistedFactory_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<UserLocalService> userLocalServiceProvider) {
    return new ReportLikePostWorker_AssistedFactory_Factory(userRepositoryProvider, userLocalServiceProvider);
  }

  public static ReportLikePostWorker_AssistedFactory newInstance(
      Provider<UserRepository> userRepository, Provider<UserLocalService> userLocalService) {
    return new ReportLikePostWorker_AssistedFactory(userRepository, userLocalService);
  }
}

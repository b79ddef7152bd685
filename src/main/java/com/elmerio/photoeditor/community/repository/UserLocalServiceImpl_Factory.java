/*
 * Dagger factory for UserLocalServiceImpl. get() resolves both DAO providers at once and passes
 * the results to newInstance, so each call builds a new service object.
 */
package com.elmerio.photoeditor.community.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocalServiceImpl_Factory implements Factory<UserLocalServiceImpl> {
  public final Provider<AllPostDao> allPostDaoProvider;

  public final Provider<UserPostDao> userPostDaoProvider;

  public UserLocalServiceImpl_Factory(Provider<AllPostDao> allPostDaoProvider,
      Provider<UserPostDao> userPostDaoProvider) {
    this.allPostDaoProvider = allPostDaoProvider;
    this.userPostDaoProvider = userPostDaoProvider;
  }

  @Override
  public UserLocalServiceImpl get() {
    return newInstance(allPostDaoProvider.get(), userPostDaoProvider.get());
  }

  /**
   * Stores the providers only; nothing is resolved until get() runs.
   */
  public static UserLocalServiceImpl_Factory create(Provider<AllPostDao> allPostDaoProvider,
      Provider<UserPostDao> userPostDaoProvider) {
    return new UserLocalServiceImpl_Factory(allPostDaoProvider, userPostDaoProvider);
  }

  /**
   * A plain constructor call, usable without providers when both DAOs are already at hand.
   */
  public static UserLocalServiceImpl newInstance(AllPostDao allPostDao, UserPostDao userPostDao) {
    return new UserLocalServiceImpl(allPostDao, userPostDao);
  }
}

/*
 * Builds user-photo-report workers. create takes the context and parameters from its caller and
 * fills the two remaining constructor arguments from injected providers.
 */
package com.elmerio.photoeditor.community.repository;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import javax.inject.Provider;

public final class ReportUserPhotoPostWorker_AssistedFactory implements ReportUserPhotoPostWorker.Factory {
  public final Provider<UserRepository> userRepository;

  public final Provider<UserLocalService> userLocalService;

  public ReportUserPhotoPostWorker_AssistedFactory(Provider<UserRepository> userRepository,
      Provider<UserLocalService> userLocalService) {
    this.userRepository = userRepository;
    this.userLocalService = userLocalService;
  }

  @Override
  public ListenableWorker create(Context appContext, WorkerParameters params) {
    return new ReportUserPhotoPostWorker(appContext, params, userRepository.get(), userLocalService.get());
  }
}

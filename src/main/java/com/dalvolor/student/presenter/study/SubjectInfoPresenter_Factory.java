/*
 * Dagger factory for SubjectInfoPresenter. Each get() makes a new presenter from the provider's
 * current DataManager, and the static create() only wraps a provider in a new factory; no
 * presenter is cached.
 */
package com.dalvolor.student.presenter.study;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectInfoPresenter_Factory implements Factory<SubjectInfoPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SubjectInfoPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SubjectInfoPresenter get() {
    return new SubjectInfoPresenter(mDataManagerProvider.get());
  }

  public static SubjectInfoPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SubjectInfoPresenter_Factory(mDataManagerProvider);
  }
}

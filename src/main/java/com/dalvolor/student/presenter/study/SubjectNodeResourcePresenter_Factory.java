/*
 * Dagger factory for SubjectNodeResourcePresenter. get() creates a new presenter on every call,
 * fetching the DataManager from the provider at that moment. create() is a static shortcut that
 * just wraps the provider in a new factory.
 */
package com.dalvolor.student.presenter.study;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubjectNodeResourcePresenter_Factory implements Factory<SubjectNodeResourcePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public SubjectNodeResourcePresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public SubjectNodeResourcePresenter get() {
    return new SubjectNodeResourcePresenter(mDataManagerProvider.get());
  }

  public static SubjectNodeResourcePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new SubjectNodeResourcePresenter_Factory(mDataManagerProvider);
  }
}

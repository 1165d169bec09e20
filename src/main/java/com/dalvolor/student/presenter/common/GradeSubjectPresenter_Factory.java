/*
 * Supplies GradeSubjectPresenter to Dagger. Each get call builds a new presenter with a
 * DataManager taken from the wrapped provider.
 */
package com.dalvolor.student.presenter.common;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GradeSubjectPresenter_Factory implements Factory<GradeSubjectPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public GradeSubjectPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public GradeSubjectPresenter get() {
    // Builds a new presenter on every call, so two injections never share subscriptions through
    // this factory.
    return new GradeSubjectPresenter(mDataManagerProvider.get());
  }

  public static GradeSubjectPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new GradeSubjectPresenter_Factory(mDataManagerProvider);
  }
}

/*
 * Supplies EvaluateDetailPresenter to Dagger. Each get call builds a new presenter around whatever
 * DataManager the wrapped provider returns.
 */
package com.dalvolor.student.presenter.common;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EvaluateDetailPresenter_Factory implements Factory<EvaluateDetailPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public EvaluateDetailPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public EvaluateDetailPresenter get() {
    return new EvaluateDetailPresenter(mDataManagerProvider.get());
  }

  public static EvaluateDetailPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    // Static entry point that only wraps the provider; no presenter is built until get is called.
    return new EvaluateDetailPresenter_Factory(mDataManagerProvider);
  }
}

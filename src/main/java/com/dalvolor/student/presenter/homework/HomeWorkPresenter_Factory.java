/*
 * Dagger factory for HomeWorkPresenter. get() constructs a new presenter per call using the
 * provider's current DataManager, and create() wraps the provider.
 */
package com.dalvolor.student.presenter.homework;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeWorkPresenter_Factory implements Factory<HomeWorkPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public HomeWorkPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public HomeWorkPresenter get() {
    return new HomeWorkPresenter(mDataManagerProvider.get());
  }

  public static HomeWorkPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new HomeWorkPresenter_Factory(mDataManagerProvider);
  }
}

/*
 * Dagger factory for HomeWorkDetailPresenter. Every get() call constructs a new presenter with
 * whatever DataManager the provider returns at that moment, and create() simply wraps the
 * provider.
 */
package com.dalvolor.student.presenter.homework;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeWorkDetailPresenter_Factory implements Factory<HomeWorkDetailPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public HomeWorkDetailPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public HomeWorkDetailPresenter get() {
    return new HomeWorkDetailPresenter(mDataManagerProvider.get());
  }

  public static HomeWorkDetailPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new HomeWorkDetailPresenter_Factory(mDataManagerProvider);
  }
}

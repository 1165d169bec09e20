/*
 * Dagger factory for ThirdAccountPresenter. Every get() constructs a new presenter from the
 * DataManager the provider returns at that moment, and create() wraps the provider.
 */
package com.dalvolor.student.presenter.login;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThirdAccountPresenter_Factory implements Factory<ThirdAccountPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public ThirdAccountPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public ThirdAccountPresenter get() {
    return new ThirdAccountPresenter(mDataManagerProvider.get());
  }

  public static ThirdAccountPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new ThirdAccountPresenter_Factory(mDataManagerProvider);
  }
}

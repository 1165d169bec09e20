/*
 * Dagger factory that builds a MyTestPresenter on demand. Each get() call constructs a new
 * presenter with a DataManager pulled from the provider at that moment, so no instance is cached
 * here. The static create() only wraps a provider in a new factory.
 */
package com.dalvolor.student.presenter.setting;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyTestPresenter_Factory implements Factory<MyTestPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public MyTestPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public MyTestPresenter get() {
    return new MyTestPresenter(mDataManagerProvider.get());
  }

  public static MyTestPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new MyTestPresenter_Factory(mDataManagerProvider);
  }
}

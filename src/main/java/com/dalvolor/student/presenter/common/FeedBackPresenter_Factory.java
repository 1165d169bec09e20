/*
 * Supplies FeedBackPresenter to Dagger. Each get call builds a new presenter with a DataManager
 * taken from the wrapped provider.
 */
package com.dalvolor.student.presenter.common;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedBackPresenter_Factory implements Factory<FeedBackPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public FeedBackPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public FeedBackPresenter get() {
    return new FeedBackPresenter(mDataManagerProvider.get());
  }

  public static FeedBackPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    // Only stores the provider; nothing is built until get is called.
    return new FeedBackPresenter_Factory(mDataManagerProvider);
  }
}

/*
 * Builds CollectionQuestionPresenter instances for Dagger. create wraps a DataManager provider,
 * and each get call takes a DataManager from that provider and passes it to a new presenter.
 */
package com.dalvolor.student.presenter.collection;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CollectionQuestionPresenter_Factory
    implements Factory<CollectionQuestionPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public CollectionQuestionPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public CollectionQuestionPresenter get() {
    // Returns a new presenter on every call; whether the DataManager is shared depends on the
    // provider.
    return new CollectionQuestionPresenter(mDataManagerProvider.get());
  }

  public static CollectionQuestionPresenter_Factory create(
      Provider<DataManager> mDataManagerProvider) {
    return new CollectionQuestionPresenter_Factory(mDataManagerProvider);
  }
}

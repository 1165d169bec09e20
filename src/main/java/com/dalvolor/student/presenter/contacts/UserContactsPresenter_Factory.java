/*
 * Dagger factory for UserContactsPresenter. Each get() builds a fresh presenter and pulls the
 * DataManager from the provider at that moment, so whether presenters share a DataManager is
 * decided by the provider's scope.
 */
package com.dalvolor.student.presenter.contacts;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserContactsPresenter_Factory implements Factory<UserContactsPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public UserContactsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public UserContactsPresenter get() {
    return new UserContactsPresenter(mDataManagerProvider.get());
  }

  public static UserContactsPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new UserContactsPresenter_Factory(mDataManagerProvider);
  }
}

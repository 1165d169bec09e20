/*
 * Dagger factory that builds an AccountPresenter from a Provider of DataManager.
 */
package com.dalvolor.student.presenter.setting;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPresenter_Factory implements Factory<AccountPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AccountPresenter_Factory(Provider<DataManager> mDataManagerProvider) {  
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
    public AccountPresenter get() {  
    // Each get() asks the provider again and constructs a new presenter, so no instance is reused
    // by this factory.
    return new AccountPresenter(mDataManagerProvider.get());
  }

  /**
   * Static creation helper, the same as calling the constructor.
   */
  public static AccountPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {  
    return new AccountPresenter_Factory(mDataManagerProvider);
  }
}

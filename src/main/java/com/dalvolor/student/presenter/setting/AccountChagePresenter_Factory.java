/*
 * Dagger factory that builds an AccountChagePresenter from a Provider of DataManager.
 */
package com.dalvolor.student.presenter.setting;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountChagePresenter_Factory implements Factory<AccountChagePresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AccountChagePresenter_Factory(Provider<DataManager> mDataManagerProvider) {  
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
    public AccountChagePresenter get() {  
    // The provider is asked on each get(), so every call yields a new presenter rather than a
    // cached one.
    return new AccountChagePresenter(mDataManagerProvider.get());
  }

  /**
   * Static creation helper that does the same as the constructor.
   */
  public static AccountChagePresenter_Factory create(Provider<DataManager> mDataManagerProvider) {  
    return new AccountChagePresenter_Factory(mDataManagerProvider);
  }
}

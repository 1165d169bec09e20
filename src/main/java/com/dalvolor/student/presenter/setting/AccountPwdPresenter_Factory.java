/*
 * Dagger factory that builds an AccountPwdPresenter from a Provider of DataManager.
 */
package com.dalvolor.student.presenter.setting;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPwdPresenter_Factory implements Factory<AccountPwdPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AccountPwdPresenter_Factory(Provider<DataManager> mDataManagerProvider) {  
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
    public AccountPwdPresenter get() {  
    // The provider is called on each get(), so every call constructs a new presenter.
    return new AccountPwdPresenter(mDataManagerProvider.get());
  }

  /**
   * Static helper that does the same as the constructor.
   */
  public static AccountPwdPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {  
    return new AccountPwdPresenter_Factory(mDataManagerProvider);
  }
}

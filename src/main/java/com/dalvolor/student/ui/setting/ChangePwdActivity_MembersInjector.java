/*
 * Dagger members injector for the password screen: it keeps a presenter provider and, on each
 * injectMembers call, asks it for a presenter and passes that to the base activity's injector,
 * which sets the mPresenter field the screen calls.
 */
package com.dalvolor.student.ui.setting;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.setting.AccountPwdPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePwdActivity_MembersInjector implements MembersInjector<ChangePwdActivity> {
  private final Provider<AccountPwdPresenter> mPresenterProvider;

  public ChangePwdActivity_MembersInjector(Provider<AccountPwdPresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChangePwdActivity> create(Provider<AccountPwdPresenter> mPresenterProvider) {  
      return new ChangePwdActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChangePwdActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

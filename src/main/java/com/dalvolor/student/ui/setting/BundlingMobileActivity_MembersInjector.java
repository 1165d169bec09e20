/*
 * Dagger members injector for the mobile-binding screen: it keeps a presenter provider and, on
 * each injectMembers call, asks it for a presenter and hands that to the base activity's injector,
 * which sets the mPresenter field the screen calls.
 */
package com.dalvolor.student.ui.setting;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.setting.AccountChagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BundlingMobileActivity_MembersInjector implements MembersInjector<BundlingMobileActivity> {
  private final Provider<AccountChagePresenter> mPresenterProvider;

  public BundlingMobileActivity_MembersInjector(Provider<AccountChagePresenter> mPresenterProvider) {  
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BundlingMobileActivity> create(Provider<AccountChagePresenter> mPresenterProvider) {  
      return new BundlingMobileActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BundlingMobileActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Dagger member injector for the binding screen. Each injectMembers call asks the provider for a
 * presenter and hands it to the base activity's injector, which sets mPresenter on the given
 * instance, so the presenter must be injected before any click reaches bindAccount.
 */
package com.dalvolor.student.ui.login;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.login.ThirdAccountPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThirdAccountBindingActivity_MembersInjector implements MembersInjector<ThirdAccountBindingActivity> {
  private final Provider<ThirdAccountPresenter> mPresenterProvider;

  public ThirdAccountBindingActivity_MembersInjector(Provider<ThirdAccountPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ThirdAccountBindingActivity> create(Provider<ThirdAccountPresenter> mPresenterProvider) {
    return new ThirdAccountBindingActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ThirdAccountBindingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

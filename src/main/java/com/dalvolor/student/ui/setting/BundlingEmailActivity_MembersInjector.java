/*
 * Dagger members injector for BundlingEmailActivity: create wraps a presenter provider, and each
 * injectMembers call takes one AccountChagePresenter from it and passes it to
 * BaseMvpActivity_MembersInjector, which sets the inherited presenter field.
 */
package com.dalvolor.student.ui.setting;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.setting.AccountChagePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BundlingEmailActivity_MembersInjector implements MembersInjector<BundlingEmailActivity> {
  private final Provider<AccountChagePresenter> mPresenterProvider;

  public BundlingEmailActivity_MembersInjector(Provider<AccountChagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BundlingEmailActivity> create(
      Provider<AccountChagePresenter> mPresenterProvider) {
    return new BundlingEmailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BundlingEmailActivity instance) {
    // Calls get() once per injection; the provider's scope decides whether that presenter is new
    // or shared.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

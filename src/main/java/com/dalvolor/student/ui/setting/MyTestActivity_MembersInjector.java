/*
 * Dagger members injector for MyTestActivity that supplies its presenter from a Provider.
 */
package com.dalvolor.student.ui.setting;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.setting.MyTestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTestActivity_MembersInjector implements MembersInjector<MyTestActivity> {
  private final Provider<MyTestPresenter> mPresenterProvider;

  public MyTestActivity_MembersInjector(Provider<MyTestPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyTestActivity> create(Provider<MyTestPresenter> mPresenterProvider) {
    return new MyTestActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyTestActivity instance) {
    // Asks the provider for a presenter on each call and hands it to the base activity's injector,
    // which fills the mPresenter field declared in BaseMvpActivity.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

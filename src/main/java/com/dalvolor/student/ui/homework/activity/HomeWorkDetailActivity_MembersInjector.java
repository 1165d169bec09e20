/*
 * Gives HomeWorkDetailActivity its presenter for Dagger: injectMembers takes a presenter from the
 * provider on each call and passes it to the base activity's injector, which stores it in
 * mPresenter.
 */
package com.dalvolor.student.ui.homework.activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.homework.HomeWorkDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeWorkDetailActivity_MembersInjector implements MembersInjector<HomeWorkDetailActivity> {
  private final Provider<HomeWorkDetailPresenter> mPresenterProvider;

  public HomeWorkDetailActivity_MembersInjector(
      Provider<HomeWorkDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Builds an injector around the provider; no presenter is created until injectMembers runs.
   */
  public static MembersInjector<HomeWorkDetailActivity> create(
      Provider<HomeWorkDetailPresenter> mPresenterProvider) {
    return new HomeWorkDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeWorkDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

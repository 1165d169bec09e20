/*
 * Supplies HomeWorkActivity with its presenter for Dagger: injectMembers takes one instance from
 * the provider and hands it to the base activity's injector, which sets mPresenter.
 */
package com.dalvolor.student.ui.homework.activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.homework.HomeWorkPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeWorkActivity_MembersInjector implements MembersInjector<HomeWorkActivity> {
  private final Provider<HomeWorkPresenter> mPresenterProvider;

  public HomeWorkActivity_MembersInjector(Provider<HomeWorkPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Wraps the provider in an injector; no presenter is fetched until injectMembers runs.
   */
  public static MembersInjector<HomeWorkActivity> create(
      Provider<HomeWorkPresenter> mPresenterProvider) {
    return new HomeWorkActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeWorkActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

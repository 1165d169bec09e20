/*
 * Supplies a TabMeFragment with its presenter. Each injectMembers call takes a MainPresenter from
 * the provider and passes it, with the fragment, to
 * BaseMvpFragment_MembersInjector.injectMPresenter. Because get() runs on every injection, sharing
 * depends on the provider.
 */
package com.dalvolor.student.ui.main.fragment;

import com.dalvolor.student.base.BaseMvpFragment_MembersInjector;
import com.dalvolor.student.presenter.main.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabMeFragment_MembersInjector implements MembersInjector<TabMeFragment> {
  private final Provider<MainPresenter> mPresenterProvider;

  public TabMeFragment_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabMeFragment> create(Provider<MainPresenter> mPresenterProvider) {
    return new TabMeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabMeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

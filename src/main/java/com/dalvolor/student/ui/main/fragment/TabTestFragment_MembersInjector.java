/*
 * Supplies a TabTestFragment with its MainTestPresenter. create wraps a Provider, and each
 * injectMembers call takes one presenter from it and passes it to
 * BaseMvpFragment_MembersInjector.injectMPresenter for the given fragment.
 */
package com.dalvolor.student.ui.main.fragment;

import com.dalvolor.student.base.BaseMvpFragment_MembersInjector;
import com.dalvolor.student.presenter.main.MainTestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabTestFragment_MembersInjector
    implements MembersInjector<TabTestFragment> {
  private final Provider<MainTestPresenter> mPresenterProvider;

  public TabTestFragment_MembersInjector(Provider<MainTestPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabTestFragment> create(
      Provider<MainTestPresenter> mPresenterProvider) {
    return new TabTestFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabTestFragment instance) {
    // Provider.get runs on every injection, so whether fragments share a presenter or get fresh
    // ones depends on the provider's scope, not on this class.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

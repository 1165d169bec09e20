/*
 * Supplies the presenter of TabStudyFragment through Dagger. create wraps a Provider. On each
 * call, injectMembers asks the Provider for a presenter and hands it to the BaseMvpFragment
 * injector.
 */
package com.dalvolor.student.ui.main.fragment;

import com.dalvolor.student.base.BaseMvpFragment_MembersInjector;
import com.dalvolor.student.presenter.main.MainStudyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabStudyFragment_MembersInjector implements MembersInjector<TabStudyFragment> {
  private final Provider<MainStudyPresenter> mPresenterProvider;

  public TabStudyFragment_MembersInjector(Provider<MainStudyPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabStudyFragment> create(
      Provider<MainStudyPresenter> mPresenterProvider) {
    return new TabStudyFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabStudyFragment instance) {
    // The value ends up in the presenter field that BaseMvpFragment declares, which the fragment
    // reads as mPresenter.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

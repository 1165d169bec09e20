/*
 * Supplies a TabDiscoverFragment with its presenter. Each injectMembers call takes a MainPresenter
 * from the provider and passes it, with the fragment, to
 * BaseMvpFragment_MembersInjector.injectMPresenter. Because get() runs on every injection, whether
 * fragments share a presenter depends on the provider.
 */
package com.dalvolor.student.ui.main.fragment;

import com.dalvolor.student.base.BaseMvpFragment_MembersInjector;
import com.dalvolor.student.presenter.main.MainPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabDiscoverFragment_MembersInjector implements MembersInjector<TabDiscoverFragment> {
  private final Provider<MainPresenter> mPresenterProvider;

  public TabDiscoverFragment_MembersInjector(Provider<MainPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabDiscoverFragment> create(
      Provider<MainPresenter> mPresenterProvider) {
    return new TabDiscoverFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabDiscoverFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

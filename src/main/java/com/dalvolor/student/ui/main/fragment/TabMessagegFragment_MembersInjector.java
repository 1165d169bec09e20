/*
 * Supplies a TabMessagegFragment with its presenter. Each injectMembers call takes a
 * UserContactsPresenter from the provider and passes it, with the fragment, to
 * BaseMvpFragment_MembersInjector.injectMPresenter. Because get() runs on every injection, whether
 * fragments share a presenter depends on the provider.
 */
package com.dalvolor.student.ui.main.fragment;

import com.dalvolor.student.base.BaseMvpFragment_MembersInjector;
import com.dalvolor.student.presenter.contacts.UserContactsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabMessagegFragment_MembersInjector implements MembersInjector<TabMessagegFragment> {
  private final Provider<UserContactsPresenter> mPresenterProvider;

  public TabMessagegFragment_MembersInjector(Provider<UserContactsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<TabMessagegFragment> create(
      Provider<UserContactsPresenter> mPresenterProvider) {
    return new TabMessagegFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(TabMessagegFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

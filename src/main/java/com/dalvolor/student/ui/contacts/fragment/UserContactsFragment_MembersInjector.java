/*
 * Dagger members injector for the contacts fragment: each injection takes a presenter from the
 * provider and sets it through the base MVP fragment's injector.
 */
package com.dalvolor.student.ui.contacts.fragment;

import com.dalvolor.student.base.BaseMvpFragment_MembersInjector;
import com.dalvolor.student.presenter.contacts.UserContactsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserContactsFragment_MembersInjector
    implements MembersInjector<UserContactsFragment> {
  private final Provider<UserContactsPresenter> mPresenterProvider;

  public UserContactsFragment_MembersInjector(
      Provider<UserContactsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserContactsFragment> create(
      Provider<UserContactsPresenter> mPresenterProvider) {
    return new UserContactsFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserContactsFragment instance) {
    // get is called on every injection, so the provider decides whether presenter instances are
    // shared or fresh.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

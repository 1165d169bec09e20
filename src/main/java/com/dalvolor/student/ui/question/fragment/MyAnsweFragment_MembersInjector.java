/*
 * Supplies MyAnsweFragment with its QuestionPresenter. create wraps a Provider, and injectMembers
 * hands the provider's instance to the base fragment's presenter injector.
 */
package com.dalvolor.student.ui.question.fragment;

import com.dalvolor.student.base.BaseMvpFragment_MembersInjector;
import com.dalvolor.student.presenter.question.QuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAnsweFragment_MembersInjector implements MembersInjector<MyAnsweFragment> {
  private final Provider<QuestionPresenter> mPresenterProvider;

  public MyAnsweFragment_MembersInjector(Provider<QuestionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MyAnsweFragment> create(
      Provider<QuestionPresenter> mPresenterProvider) {
    return new MyAnsweFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(MyAnsweFragment instance) {
    // get() is called on every injection, so whether fragments share one presenter depends on the
    // provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

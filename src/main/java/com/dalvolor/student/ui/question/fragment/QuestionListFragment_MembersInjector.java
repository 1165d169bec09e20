/*
 * Supplies QuestionListFragment with its QuestionPresenter. create wraps a Provider, and
 * injectMembers gives the provider's instance to the base fragment's presenter injector.
 */
package com.dalvolor.student.ui.question.fragment;

import com.dalvolor.student.base.BaseMvpFragment_MembersInjector;
import com.dalvolor.student.presenter.question.QuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionListFragment_MembersInjector implements MembersInjector<QuestionListFragment> {
  private final Provider<QuestionPresenter> mPresenterProvider;

  public QuestionListFragment_MembersInjector(Provider<QuestionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<QuestionListFragment> create(
      Provider<QuestionPresenter> mPresenterProvider) {
    return new QuestionListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuestionListFragment instance) {
    // get() is called fresh on each injection, so whether two fragments share a presenter depends
    // on the provider's scope.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

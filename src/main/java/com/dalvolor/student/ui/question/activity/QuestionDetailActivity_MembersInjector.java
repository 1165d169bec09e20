/*
 * Supplies a QuestionDetailActivity with its presenter: it keeps a Provider of
 * QuestionDetailPresenter and, on each injectMembers call, takes a presenter from it and sets it
 * through BaseMvpActivity_MembersInjector.injectMPresenter.
 */
package com.dalvolor.student.ui.question.activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.question.QuestionDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QuestionDetailActivity_MembersInjector implements MembersInjector<QuestionDetailActivity> {
  private final Provider<QuestionDetailPresenter> mPresenterProvider;

  public QuestionDetailActivity_MembersInjector(Provider<QuestionDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  /**
   * Static factory that returns the same thing as calling the constructor.
   */
  public static MembersInjector<QuestionDetailActivity> create(
      Provider<QuestionDetailPresenter> mPresenterProvider) {
    return new QuestionDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(QuestionDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

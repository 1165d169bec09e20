/*
 * Dagger members injector for AnswerDetailActivity: it holds a provider of AnserDetailPresenter
 * and, on each injectMembers call, takes one presenter from it and stores it in the activity's
 * mPresenter through BaseMvpActivity_MembersInjector.injectMPresenter; create is a static factory
 * for the constructor.
 */
package com.dalvolor.student.ui.question.activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.question.AnserDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnswerDetailActivity_MembersInjector
    implements MembersInjector<AnswerDetailActivity> {
  private final Provider<AnserDetailPresenter> mPresenterProvider;

  public AnswerDetailActivity_MembersInjector(Provider<AnserDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AnswerDetailActivity> create(
      Provider<AnserDetailPresenter> mPresenterProvider) {
    return new AnswerDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AnswerDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

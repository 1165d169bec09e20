/*
 * Dagger members injector for AddQuestionActivity: it holds a provider of
 * AddQuestionAnswerPresenter and, on each injectMembers call, takes one presenter from it and
 * stores it in the activity's mPresenter through BaseMvpActivity_MembersInjector.injectMPresenter;
 * create is a static factory for the constructor.
 */
package com.dalvolor.student.ui.question.activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.question.AddQuestionAnswerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddQuestionActivity_MembersInjector
    implements MembersInjector<AddQuestionActivity> {
  private final Provider<AddQuestionAnswerPresenter> mPresenterProvider;

  public AddQuestionActivity_MembersInjector(
      Provider<AddQuestionAnswerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddQuestionActivity> create(
      Provider<AddQuestionAnswerPresenter> mPresenterProvider) {
    return new AddQuestionActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddQuestionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Supplies an AddAnswerActivity with its AddQuestionAnswerPresenter. create wraps a Provider, and
 * each injectMembers call takes one presenter from it and passes it to
 * BaseMvpActivity_MembersInjector.injectMPresenter for the given activity.
 */
package com.dalvolor.student.ui.question.activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.question.AddQuestionAnswerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddAnswerActivity_MembersInjector
    implements MembersInjector<AddAnswerActivity> {
  private final Provider<AddQuestionAnswerPresenter> mPresenterProvider;

  public AddAnswerActivity_MembersInjector(
      Provider<AddQuestionAnswerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AddAnswerActivity> create(
      Provider<AddQuestionAnswerPresenter> mPresenterProvider) {
    return new AddAnswerActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AddAnswerActivity instance) {
    // Provider.get runs on each call, so whether activities share one presenter depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

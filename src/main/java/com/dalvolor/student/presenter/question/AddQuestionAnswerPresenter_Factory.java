/*
 * Supplies AddQuestionAnswerPresenter instances for Dagger. Each get() asks the DataManager
 * provider for an instance and wraps it in a new presenter, so nothing is cached here. create() is
 * a static shortcut to the constructor.
 */
package com.dalvolor.student.presenter.question;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddQuestionAnswerPresenter_Factory implements Factory<AddQuestionAnswerPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AddQuestionAnswerPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public AddQuestionAnswerPresenter get() {
    return new AddQuestionAnswerPresenter(mDataManagerProvider.get());
  }

  public static AddQuestionAnswerPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new AddQuestionAnswerPresenter_Factory(mDataManagerProvider);
  }
}

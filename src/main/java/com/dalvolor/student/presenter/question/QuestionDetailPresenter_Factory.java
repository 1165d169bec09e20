/*
 * Supplies QuestionDetailPresenter instances for Dagger. Each get() takes a DataManager from the
 * provider and constructs a new presenter, with no instance kept between calls. create() is a
 * static shortcut to the constructor.
 */
package com.dalvolor.student.presenter.question;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionDetailPresenter_Factory implements Factory<QuestionDetailPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public QuestionDetailPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public QuestionDetailPresenter get() {
    return new QuestionDetailPresenter(mDataManagerProvider.get());
  }

  public static QuestionDetailPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new QuestionDetailPresenter_Factory(mDataManagerProvider);
  }
}

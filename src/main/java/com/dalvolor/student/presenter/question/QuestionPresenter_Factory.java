/*
 * Dagger factory that builds a QuestionPresenter from a Provider of DataManager.
 */
package com.dalvolor.student.presenter.question;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionPresenter_Factory implements Factory<QuestionPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public QuestionPresenter_Factory(Provider<DataManager> mDataManagerProvider) {  
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
    public QuestionPresenter get() {  
    // Calls the provider on each get(), so every call constructs a new presenter with whatever
    // DataManager the provider returns at that moment.
    return new QuestionPresenter(mDataManagerProvider.get());
  }

  /**
   * Static shortcut that does the same as calling the constructor.
   */
  public static QuestionPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {  
    return new QuestionPresenter_Factory(mDataManagerProvider);
  }
}

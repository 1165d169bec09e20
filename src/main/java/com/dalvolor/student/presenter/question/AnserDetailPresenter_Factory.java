/*
 * Supplies AnserDetailPresenter instances for Dagger. Every get() pulls a DataManager from the
 * provider and builds a fresh presenter, so each call yields a separate instance. create() only
 * wraps the constructor.
 */
package com.dalvolor.student.presenter.question;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnserDetailPresenter_Factory implements Factory<AnserDetailPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public AnserDetailPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public AnserDetailPresenter get() {
    return new AnserDetailPresenter(mDataManagerProvider.get());
  }

  public static AnserDetailPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    return new AnserDetailPresenter_Factory(mDataManagerProvider);
  }
}

/*
 * Supplies TagsPresenter to Dagger. Each get call builds a new presenter with a DataManager taken
 * from the wrapped provider.
 */
package com.dalvolor.student.presenter.common;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagsPresenter_Factory implements Factory<TagsPresenter> {
  private final Provider<DataManager> mDataManagerProvider;

  public TagsPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  @Override
  public TagsPresenter get() {
    return new TagsPresenter(mDataManagerProvider.get());
  }

  public static TagsPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
    // Only wraps the provider; the presenter is built later, in get.
    return new TagsPresenter_Factory(mDataManagerProvider);
  }
}

/*
 * Dagger members injector for CollectionsActivity. It holds a provider of
 * CollectionQuestionPresenter, and injectMembers takes one presenter from it and passes it, with
 * the activity, to BaseMvpActivity_MembersInjector.injectMPresenter; create only wraps a given
 * provider.
 */
package com.dalvolor.student.ui.collection.activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.collection.CollectionQuestionPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectionsActivity_MembersInjector implements MembersInjector<CollectionsActivity> {
  private final Provider<CollectionQuestionPresenter> mPresenterProvider;

  public CollectionsActivity_MembersInjector(
      Provider<CollectionQuestionPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectionsActivity> create(
      Provider<CollectionQuestionPresenter> mPresenterProvider) {
    return new CollectionsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectionsActivity instance) {
    // get() is called once per injection; whether that returns a new presenter depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

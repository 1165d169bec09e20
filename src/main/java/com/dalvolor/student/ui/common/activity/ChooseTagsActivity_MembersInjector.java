/*
 * Supplies ChooseTagsActivity with its TagsPresenter. Each injectMembers call takes a value from
 * the provider and hands it to BaseMvpActivity's injector, which sets the mPresenter field that
 * the activity's getTags calls.
 */
package com.dalvolor.student.ui.common.activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.common.TagsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseTagsActivity_MembersInjector implements MembersInjector<ChooseTagsActivity> {
  private final Provider<TagsPresenter> mPresenterProvider;

  public ChooseTagsActivity_MembersInjector(Provider<TagsPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseTagsActivity> create(
      Provider<TagsPresenter> mPresenterProvider) {
    return new ChooseTagsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseTagsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

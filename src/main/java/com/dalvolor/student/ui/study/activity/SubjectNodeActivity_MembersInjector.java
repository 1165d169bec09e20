/*
 * Injects SubjectNodeActivity's presenter: the Provider given to create or the constructor is
 * kept, and each injectMembers call takes a presenter from it and hands it to the base activity's
 * injector.
 */
package com.dalvolor.student.ui.study.activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.study.SubjectNodeResourcePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectNodeActivity_MembersInjector implements MembersInjector<SubjectNodeActivity> {
  private final Provider<SubjectNodeResourcePresenter> mPresenterProvider;

  public SubjectNodeActivity_MembersInjector(
      Provider<SubjectNodeResourcePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SubjectNodeActivity> create(
      Provider<SubjectNodeResourcePresenter> mPresenterProvider) {
    return new SubjectNodeActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SubjectNodeActivity instance) {
    // A presenter is fetched from the Provider on every call.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

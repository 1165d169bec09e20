/*
 * Dagger members injector for ChooseGradeSubjectActivity. It holds a provider of
 * GradeSubjectPresenter, and injectMembers takes one presenter from it and passes it, with the
 * activity, to BaseMvpActivity_MembersInjector.injectMPresenter; create only wraps a given
 * provider.
 */
package com.dalvolor.student.ui.common.activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.common.GradeSubjectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChooseGradeSubjectActivity_MembersInjector implements MembersInjector<ChooseGradeSubjectActivity> {
  private final Provider<GradeSubjectPresenter> mPresenterProvider;

  public ChooseGradeSubjectActivity_MembersInjector(
      Provider<GradeSubjectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ChooseGradeSubjectActivity> create(
      Provider<GradeSubjectPresenter> mPresenterProvider) {
    return new ChooseGradeSubjectActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChooseGradeSubjectActivity instance) {
    // get() is called once per injection; whether that yields a new presenter depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

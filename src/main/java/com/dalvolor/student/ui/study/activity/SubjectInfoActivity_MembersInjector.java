/*
 * Dagger members injector for SubjectInfoActivity. It holds a SubjectInfoPresenter provider and,
 * when injectMembers runs (triggered by initInject's component call), passes a presenter to
 * BaseMvpActivity_MembersInjector.injectMPresenter for the instance.
 */
package com.dalvolor.student.ui.study.activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.study.SubjectInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubjectInfoActivity_MembersInjector implements MembersInjector<SubjectInfoActivity> {
  private final Provider<SubjectInfoPresenter> mPresenterProvider;

  public SubjectInfoActivity_MembersInjector(Provider<SubjectInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SubjectInfoActivity> create(Provider<SubjectInfoPresenter> mPresenterProvider) {
    return new SubjectInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SubjectInfoActivity instance) {
    // get() is called on every injection, so whether the presenter is new each time depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

/*
 * Supplies EvaluateDetailActivity with its EvaluateDetailPresenter. Each injectMembers call takes
 * a value from the provider and passes it to BaseMvpActivity's injector, which sets mPresenter.
 * That field must be set before initEventAndData, which calls the presenter to fetch the award
 * details.
 */
package com.dalvolor.student.ui.common.activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.common.EvaluateDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluateDetailActivity_MembersInjector implements MembersInjector<EvaluateDetailActivity> {
  private final Provider<EvaluateDetailPresenter> mPresenterProvider;

  public EvaluateDetailActivity_MembersInjector(
      Provider<EvaluateDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<EvaluateDetailActivity> create(
      Provider<EvaluateDetailPresenter> mPresenterProvider) {
    return new EvaluateDetailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(EvaluateDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}

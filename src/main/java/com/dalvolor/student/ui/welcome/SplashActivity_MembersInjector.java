/*
 * Dagger member injector for SplashActivity: it keeps a LoginPresenter provider and, on
 * injectMembers, takes one presenter from it and passes it to the base activity's injector, which
 * sets the activity's mPresenter.
 */
package com.dalvolor.student.ui.welcome;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.presenter.login.LoginPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<LoginPresenter> mPresenterProvider;

    public SplashActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<SplashActivity> create(
            Provider<LoginPresenter> mPresenterProvider) {
        return new SplashActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // A new provider call is made for each injection; whether it returns a shared instance
        // depends on the provider's binding.
        BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}

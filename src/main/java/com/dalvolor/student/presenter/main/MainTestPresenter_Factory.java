/*
 * Supplies MainTestPresenter to Dagger: each get() pulls a DataManager from the stored provider
 * and builds a new MainTestPresenter with it, and the static create only wraps the provider in a
 * new factory.
 */
package com.dalvolor.student.presenter.main;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainTestPresenter_Factory implements Factory<MainTestPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public MainTestPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public MainTestPresenter get() {
        return new MainTestPresenter(mDataManagerProvider.get());
    }

    public static MainTestPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new MainTestPresenter_Factory(mDataManagerProvider);
    }
}

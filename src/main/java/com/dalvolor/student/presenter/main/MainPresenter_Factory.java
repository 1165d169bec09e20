/*
 * Supplies MainPresenter to Dagger: each get() takes a DataManager from the stored provider and
 * constructs a new MainPresenter, while the static create only wraps the provider in a new
 * factory.
 */
package com.dalvolor.student.presenter.main;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public MainPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public MainPresenter get() {
        return new MainPresenter(mDataManagerProvider.get());
    }

    public static MainPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new MainPresenter_Factory(mDataManagerProvider);
    }
}

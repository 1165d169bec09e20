/*
 * Supplies MainStudyPresenter to Dagger: each get() pulls a DataManager from the stored provider
 * and builds a new MainStudyPresenter with it, and the static create only wraps the provider in a
 * new factory.
 */
package com.dalvolor.student.presenter.main;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainStudyPresenter_Factory implements Factory<MainStudyPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public MainStudyPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public MainStudyPresenter get() {
        return new MainStudyPresenter(mDataManagerProvider.get());
    }

    public static MainStudyPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new MainStudyPresenter_Factory(mDataManagerProvider);
    }
}

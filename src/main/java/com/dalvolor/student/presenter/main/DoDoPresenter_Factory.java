/*
 * Dagger factory for DoDoPresenter: it holds a DataManager provider, and each get() asks that
 * provider for a DataManager and builds a fresh presenter from it, so this class caches no
 * instance.
 */
package com.dalvolor.student.presenter.main;

import com.dalvolor.student.model.http.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DoDoPresenter_Factory implements Factory<DoDoPresenter> {
    private final Provider<DataManager> mDataManagerProvider;

    public DoDoPresenter_Factory(Provider<DataManager> mDataManagerProvider) {
        this.mDataManagerProvider = mDataManagerProvider;
    }

    @Override
    public DoDoPresenter get() {
        return new DoDoPresenter(mDataManagerProvider.get());
    }

    public static DoDoPresenter_Factory create(Provider<DataManager> mDataManagerProvider) {
        return new DoDoPresenter_Factory(mDataManagerProvider);
    }
}

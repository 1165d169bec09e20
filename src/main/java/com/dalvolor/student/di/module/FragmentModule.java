package com.dalvolor.student.di.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dalvolor.student.di.scope.FragmentScope;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity that hosts the fragment the component is built for.
 */
@Module
public class FragmentModule {
    private Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    @FragmentScope
    public Activity provideActivity() {
        return fragment.getActivity();
    }
}

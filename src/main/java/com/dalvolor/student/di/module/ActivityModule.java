/*
 * Supplies the activity passed to its constructor; each screen's component gets its own module,
 * because getActivityComponent builds a new one per call.
 */
package com.dalvolor.student.di.module;

import android.app.Activity;

import com.dalvolor.student.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity that the component is built for.
 */
@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        this.mActivity = activity;
    }

    @Provides
    @ActivityScope
    public Activity provideActivity() {
        return mActivity;
    }
}

package com.dalvolor.student.widget;

import android.util.Log;

import com.dalvolor.student.base.BaseView;

import io.reactivex.subscribers.ResourceSubscriber;

/**
 * Subscriber of one request made by a presenter. The presenters' own onNext and onError tell the
 * view what happened; this base only logs failures.
 */
public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {
    private static final String TAG = "CommonSubscriber";

    /**
     * The presenters pass their view; their anonymous subclasses report to it themselves (through
     * the presenter's mView, which is why no field here may be named mView).
     */
    protected CommonSubscriber(BaseView view) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "request failed", e);
    }

    @Override
    public void onComplete() {
    }
}

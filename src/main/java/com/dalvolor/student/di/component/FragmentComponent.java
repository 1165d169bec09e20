/*
 * Declares the fragment-scoped injector that exposes an Activity and fills in the presenter for
 * eight fragment types, drawing shared objects from AppComponent.
 */
package com.dalvolor.student.di.component;

import android.app.Activity;

import com.dalvolor.student.di.module.FragmentModule;
import com.dalvolor.student.di.scope.FragmentScope;
import com.dalvolor.student.ui.contacts.fragment.UserContactsFragment;
import com.dalvolor.student.ui.main.fragment.TabDiscoverFragment;
import com.dalvolor.student.ui.main.fragment.TabMeFragment;
import com.dalvolor.student.ui.main.fragment.TabMessagegFragment;
import com.dalvolor.student.ui.main.fragment.TabStudyFragment;
import com.dalvolor.student.ui.main.fragment.TabTestFragment;
import com.dalvolor.student.ui.question.fragment.MyAnsweFragment;
import com.dalvolor.student.ui.question.fragment.QuestionListFragment;

import dagger.Component;

/**
 * Building it requires an AppComponent instance and a FragmentModule; FragmentScope ties scoped
 * bindings to one component instance.
 */
@FragmentScope
@Component(dependencies = AppComponent.class, modules = FragmentModule.class)

public interface FragmentComponent {
    /**
     * Exposes the Activity bound in FragmentModule.
     */
    Activity getActivity();

    /**
     * There is one overload per fragment class. Callers must pass the concrete type, because the
     * overload is chosen at compile time.
     */
    void inject(TabStudyFragment tabStudyFragment);

    void inject(TabTestFragment tabTestFragment);

    void inject(TabMessagegFragment tabMessageFragment);

    void inject(TabDiscoverFragment tabDiscoverFragment);

    void inject(TabMeFragment tabMeFragment);

    void inject(UserContactsFragment userContactsFragment);

    void inject(QuestionListFragment questionListFragment);

    void inject(MyAnsweFragment myAnsweFragment);
}

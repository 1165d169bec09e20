/*
 * Declares the activity-scoped injection graph, which builds on the objects AppComponent exposes
 * plus ActivityModule. It exposes the current Activity and offers an inject overload for each
 * listed activity type, so each of those activities can receive its dependencies. Callers choose
 * the overload through the static type of the activity they pass.
 */
package com.dalvolor.student.di.component;

import android.app.Activity;

import com.dalvolor.student.di.module.ActivityModule;
import com.dalvolor.student.di.scope.ActivityScope;
import com.dalvolor.student.ui.collection.activity.CollectionsActivity;
import com.dalvolor.student.ui.common.activity.ChooseGradeSubjectActivity;
import com.dalvolor.student.ui.common.activity.ChooseTagsActivity;
import com.dalvolor.student.ui.common.activity.EvaluateDetailActivity;
import com.dalvolor.student.ui.homework.activity.HomeWorkActivity;
import com.dalvolor.student.ui.homework.activity.HomeWorkDetailActivity;
import com.dalvolor.student.ui.login.LoginActivity;
import com.dalvolor.student.ui.login.ThirdAccountBindingActivity;
import com.dalvolor.student.ui.main.activity.MainActivity;
import com.dalvolor.student.ui.question.activity.AddAnswerActivity;
import com.dalvolor.student.ui.question.activity.AddQuestionActivity;
import com.dalvolor.student.ui.question.activity.AnswerDetailActivity;
import com.dalvolor.student.ui.question.activity.QuestionDetailActivity;
import com.dalvolor.student.ui.setting.AccountSecurityActivity;
import com.dalvolor.student.ui.setting.BundlingEmailActivity;
import com.dalvolor.student.ui.setting.BundlingMobileActivity;
import com.dalvolor.student.ui.setting.ChangePwdActivity;
import com.dalvolor.student.ui.setting.FeedBackActivity;
import com.dalvolor.student.ui.setting.MyTestActivity;
import com.dalvolor.student.ui.setting.SettingActivity;
import com.dalvolor.student.ui.study.activity.SubjectInfoActivity;
import com.dalvolor.student.ui.study.activity.SubjectNodeActivity;
import com.dalvolor.student.ui.welcome.SplashActivity;

import dagger.Component;

/**
 * ActivityScope ties scoped provisions to one component instance. With dependencies =
 * AppComponent, only what AppComponent declares as provision methods can be reached from here, so
 * a new shared object must be added there first.
 */
@ActivityScope
@Component(dependencies = AppComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {
    /**
     * Returns the Activity from ActivityModule; repeated calls on one component instance yield the
     * same object.
     */
    Activity getActivity();

    /**
     * Java resolves these overloads at compile time, so an activity passed as its supertype gets
     * only that supertype's members. Each new activity that needs injection needs its own overload
     * here.
     */
    void inject(SplashActivity activity);

    void inject(MainActivity activity);

    void inject(LoginActivity activity);

    void inject(ThirdAccountBindingActivity activity);

    void inject(HomeWorkActivity homeWorkActivity);

    void inject(AddAnswerActivity addAnswerActivity);

    void inject(AddQuestionActivity addQuestionActivity);

    void inject(QuestionDetailActivity questionDetailActivity);

    void inject(AnswerDetailActivity answerDetailActivity);

    void inject(CollectionsActivity collectionsActivity);

    void inject(ChooseGradeSubjectActivity chooseGradeSubjectActivity);

    void inject(ChooseTagsActivity chooseTagsActivity);

    void inject(HomeWorkDetailActivity homeWorkDetailActivity);

    void inject(SubjectInfoActivity subjectInfoActivity);

    void inject(SubjectNodeActivity subjectNodeActivity);

    void inject(AccountSecurityActivity accountSecurityActivity);

    void inject(SettingActivity settingActivity);

    void inject(BundlingEmailActivity bundlingEmailActivity);

    void inject(BundlingMobileActivity bundlingMobileActivity);

    void inject(ChangePwdActivity changePwdActivity);

    void inject(FeedBackActivity feedBackActivity);

    void inject(EvaluateDetailActivity evaluateDetailActivity);

    void inject(MyTestActivity myTestActivity);


}

/*
 * Implements ActivityComponent by giving each supported activity a freshly built presenter. A
 * Builder collects an ActivityModule and an AppComponent; build() checks both and runs initialize,
 * which memoizes the module's Activity provider and keeps the AppComponent. Each public inject
 * overload forwards to a private injectX helper. That helper asks a getXPresenter method for a new
 * presenter built around AppComponent's DataManager and hands it to the activity through
 * BaseMvpActivity_MembersInjector. Presenters are not cached, so every inject call constructs a
 * new one.
 */
package com.dalvolor.student.di.component;

import android.app.Activity;

import com.dalvolor.student.base.BaseMvpActivity_MembersInjector;
import com.dalvolor.student.di.module.ActivityModule;
import com.dalvolor.student.di.module.ActivityModule_ProvideActivityFactory;
import com.dalvolor.student.presenter.collection.CollectionQuestionPresenter;
import com.dalvolor.student.presenter.common.EvaluateDetailPresenter;
import com.dalvolor.student.presenter.common.FeedBackPresenter;
import com.dalvolor.student.presenter.common.GradeSubjectPresenter;
import com.dalvolor.student.presenter.common.TagsPresenter;
import com.dalvolor.student.presenter.homework.HomeWorkDetailPresenter;
import com.dalvolor.student.presenter.homework.HomeWorkPresenter;
import com.dalvolor.student.presenter.login.LoginPresenter;
import com.dalvolor.student.presenter.login.ThirdAccountPresenter;
import com.dalvolor.student.presenter.main.MainPresenter;
import com.dalvolor.student.presenter.question.AddQuestionAnswerPresenter;
import com.dalvolor.student.presenter.question.AnserDetailPresenter;
import com.dalvolor.student.presenter.question.QuestionDetailPresenter;
import com.dalvolor.student.presenter.setting.AccountChagePresenter;
import com.dalvolor.student.presenter.setting.AccountPresenter;
import com.dalvolor.student.presenter.setting.AccountPwdPresenter;
import com.dalvolor.student.presenter.setting.MyTestPresenter;
import com.dalvolor.student.presenter.study.SubjectInfoPresenter;
import com.dalvolor.student.presenter.study.SubjectNodeResourcePresenter;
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

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Declared final, so its wiring cannot be changed by subclassing; instances come only through
 * builder().
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Source of the DataManager passed into every presenter; it is assigned once in initialize from
   * the Builder and never reassigned.
   */
  private AppComponent appComponent;

  /**
   * Memoizing wrapper around ActivityModule's factory, so getActivity yields one Activity per
   * component.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * module or AppComponent.
   */
  private DaggerActivityComponent(Builder builder) {

    initialize(builder);
  }

  /**
   * Set activityModule and appComponent, then call build; leaving out either one fails at build
   * time.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new LoginPresenter on every call. checkNotNull throws NullPointerException with the
   * given message if getDataManager returns null, so a null DataManager fails at injection rather
   * than later inside the presenter. SplashActivity and LoginActivity both use it, each getting
   * its own instance.
   */
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Creates a new MainPresenter per call, with the same null check on the DataManager.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only for ThirdAccountBindingActivity.
   */
  private ThirdAccountPresenter getThirdAccountPresenter() {
    return new ThirdAccountPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Supplies HomeWorkActivity; HomeWorkDetailActivity uses a separate factory below.
   */
  private HomeWorkPresenter getHomeWorkPresenter() {
    return new HomeWorkPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * One factory serves both AddAnswerActivity and AddQuestionActivity. Each injection still gets a
   * separate AddQuestionAnswerPresenter, so the two screens share no presenter object.
   */
  private AddQuestionAnswerPresenter getAddQuestionAnswerPresenter() {
    return new AddQuestionAnswerPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * QuestionDetailActivity only.
   */
  private QuestionDetailPresenter getQuestionDetailPresenter() {
    return new QuestionDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Backs AnswerDetailActivity.
   */
  private AnserDetailPresenter getAnserDetailPresenter() {
    return new AnserDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Backs CollectionsActivity.
   */
  private CollectionQuestionPresenter getCollectionQuestionPresenter() {
    return new CollectionQuestionPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Backs ChooseGradeSubjectActivity.
   */
  private GradeSubjectPresenter getGradeSubjectPresenter() {
    return new GradeSubjectPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Backs ChooseTagsActivity.
   */
  private TagsPresenter getTagsPresenter() {
    return new TagsPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Backs HomeWorkDetailActivity, separate from HomeWorkPresenter.
   */
  private HomeWorkDetailPresenter getHomeWorkDetailPresenter() {
    return new HomeWorkDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feeds SubjectInfoActivity; like the other factories, it depends only on the DataManager.
   */
  private SubjectInfoPresenter getSubjectInfoPresenter() {
    return new SubjectInfoPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Feeds SubjectNodeActivity, with a fresh instance per injection.
   */
  private SubjectNodeResourcePresenter getSubjectNodeResourcePresenter() {
    return new SubjectNodeResourcePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * AccountSecurityActivity and SettingActivity both use this factory, so they get the same
   * presenter class but never the same object.
   */
  private AccountPresenter getAccountPresenter() {
    return new AccountPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * BundlingEmailActivity and BundlingMobileActivity share this factory, again with one new
   * instance per activity.
   */
  private AccountChagePresenter getAccountChagePresenter() {
    return new AccountChagePresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Used only by ChangePwdActivity.
   */
  private AccountPwdPresenter getAccountPwdPresenter() {
    return new AccountPwdPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Backs FeedBackActivity; the factories from here down each serve a single activity.
   */
  private FeedBackPresenter getFeedBackPresenter() {
    return new FeedBackPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private EvaluateDetailPresenter getEvaluateDetailPresenter() {
    return new EvaluateDetailPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Adding a new activity means adding a factory like these, an inject overload and a matching
   * injectX helper.
   */
  private MyTestPresenter getMyTestPresenter() {
    return new MyTestPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider wraps the module factory. The first get() calls into ActivityModule,
    // and later calls from any thread return that same Activity; without the wrapper, each
    // getActivity could produce a separate result.
    this.provideActivityProvider =
        DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));

    // Stored as is; getDataManager is the only method called on it here, once per presenter
    // created.
    this.appComponent = builder.appComponent;
  }

  /**
   * The constructor runs initialize, so the provider is always set by the time this can be called.
   */
  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  /**
   * Each public inject overload forwards to its private helper and discards the returned instance;
   * the helper does the actual wiring.
   */
  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(ThirdAccountBindingActivity activity) {
    injectThirdAccountBindingActivity(activity);
  }

  @Override
  public void inject(HomeWorkActivity activity) {
    injectHomeWorkActivity(activity);
  }

  @Override
  public void inject(AddAnswerActivity activity) {
    injectAddAnswerActivity(activity);
  }

  @Override
  public void inject(AddQuestionActivity activity) {
    injectAddQuestionActivity(activity);
  }

  @Override
  public void inject(QuestionDetailActivity activity) {
    injectQuestionDetailActivity(activity);
  }

  @Override
  public void inject(AnswerDetailActivity activity) {
    injectAnswerDetailActivity(activity);
  }

  @Override
  public void inject(CollectionsActivity activity) {
    injectCollectionsActivity(activity);
  }

  @Override
  public void inject(ChooseGradeSubjectActivity activity) {
    injectChooseGradeSubjectActivity(activity);
  }

  @Override
  public void inject(ChooseTagsActivity activity) {
    injectChooseTagsActivity(activity);
  }

  @Override
  public void inject(HomeWorkDetailActivity activity) {
    injectHomeWorkDetailActivity(activity);
  }

  /**
   * The path here is inject, then injectSubjectInfoActivity, then getSubjectInfoPresenter.
   */
  @Override
  public void inject(SubjectInfoActivity activity) {
    injectSubjectInfoActivity(activity);
  }

  @Override
  public void inject(SubjectNodeActivity activity) {
    injectSubjectNodeActivity(activity);
  }

  @Override
  public void inject(AccountSecurityActivity activity) {
    injectAccountSecurityActivity(activity);
  }

  @Override
  public void inject(SettingActivity activity) {
    injectSettingActivity(activity);
  }

  @Override
  public void inject(BundlingEmailActivity activity) {
    injectBundlingEmailActivity(activity);
  }

  @Override
  public void inject(BundlingMobileActivity activity) {
    injectBundlingMobileActivity(activity);
  }

  @Override
  public void inject(ChangePwdActivity activity) {
    injectChangePwdActivity(activity);
  }

  @Override
  public void inject(FeedBackActivity activity) {
    injectFeedBackActivity(activity);
  }

  @Override
  public void inject(EvaluateDetailActivity activity) {
    injectEvaluateDetailActivity(activity);
  }

  @Override
  public void inject(MyTestActivity activity) {
    injectMyTestActivity(activity);
  }

  /**
   * SplashActivity receives a LoginPresenter rather than a presenter of its own; the helper
   * returns the same instance it was given.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  /**
   * LoginActivity gets its own LoginPresenter instance, independent of SplashActivity's.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  private ThirdAccountBindingActivity injectThirdAccountBindingActivity(
      ThirdAccountBindingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getThirdAccountPresenter());
    return instance;
  }

  private HomeWorkActivity injectHomeWorkActivity(HomeWorkActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getHomeWorkPresenter());
    return instance;
  }

  private AddAnswerActivity injectAddAnswerActivity(AddAnswerActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAddQuestionAnswerPresenter());
    return instance;
  }

  private AddQuestionActivity injectAddQuestionActivity(AddQuestionActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAddQuestionAnswerPresenter());
    return instance;
  }

  private QuestionDetailActivity injectQuestionDetailActivity(QuestionDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getQuestionDetailPresenter());
    return instance;
  }

  private AnswerDetailActivity injectAnswerDetailActivity(AnswerDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAnserDetailPresenter());
    return instance;
  }

  private CollectionsActivity injectCollectionsActivity(CollectionsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getCollectionQuestionPresenter());
    return instance;
  }

  private ChooseGradeSubjectActivity injectChooseGradeSubjectActivity(
      ChooseGradeSubjectActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getGradeSubjectPresenter());
    return instance;
  }

  private ChooseTagsActivity injectChooseTagsActivity(ChooseTagsActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getTagsPresenter());
    return instance;
  }

  private HomeWorkDetailActivity injectHomeWorkDetailActivity(HomeWorkDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getHomeWorkDetailPresenter());
    return instance;
  }

  /**
   * Calling inject twice on one activity hands it a second, separate presenter instead of reusing
   * the first.
   */
  private SubjectInfoActivity injectSubjectInfoActivity(SubjectInfoActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSubjectInfoPresenter());
    return instance;
  }

  /**
   * SubjectNodeActivity receives a new SubjectNodeResourcePresenter.
   */
  private SubjectNodeActivity injectSubjectNodeActivity(SubjectNodeActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSubjectNodeResourcePresenter());
    return instance;
  }

  /**
   * AccountSecurityActivity and SettingActivity below both call getAccountPresenter, each getting
   * its own object.
   */
  private AccountSecurityActivity injectAccountSecurityActivity(AccountSecurityActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAccountPresenter());
    return instance;
  }

  /**
   * SettingActivity reuses the AccountPresenter type that AccountSecurityActivity gets.
   */
  private SettingActivity injectSettingActivity(SettingActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAccountPresenter());
    return instance;
  }

  private BundlingEmailActivity injectBundlingEmailActivity(BundlingEmailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAccountChagePresenter());
    return instance;
  }

  /**
   * Uses the same presenter type as BundlingEmailActivity above.
   */
  private BundlingMobileActivity injectBundlingMobileActivity(BundlingMobileActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAccountChagePresenter());
    return instance;
  }

  private ChangePwdActivity injectChangePwdActivity(ChangePwdActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getAccountPwdPresenter());
    return instance;
  }

  private FeedBackActivity injectFeedBackActivity(FeedBackActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getFeedBackPresenter());
    return instance;
  }

  private EvaluateDetailActivity injectEvaluateDetailActivity(EvaluateDetailActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getEvaluateDetailPresenter());
    return instance;
  }

  /**
   * The mapping from activity to presenter lives entirely in these helpers, so swapping a screen's
   * presenter means changing only its line here.
   */
  private MyTestActivity injectMyTestActivity(MyTestActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMyTestPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. Setters return this for chaining and can be called in any
   * order, with the last value for each one winning.
   */
  public static final class Builder {
    /**
     * Required; build throws IllegalStateException if it was never set.
     */
    private ActivityModule activityModule;

    /**
     * Also required; it supplies the DataManager for every presenter.
     */
    private AppComponent appComponent;

    /**
     * Private, so a Builder is obtained only through DaggerActivityComponent.builder().
     */
    private Builder() {
    }

    /**
     * Validates before constructing. If either field is still null, it throws
     * IllegalStateException naming the missing type's canonical name, followed by "must be set",
     * so no component exists with a null dependency.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      // Passes this Builder to the private constructor, whose initialize reads both fields once;
      // later setter calls on this Builder do not affect the built component.
      return new DaggerActivityComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // checkNotNull throws NullPointerException on null right away, so a null argument is
      // reported at the setter instead of at build.
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Applies the same immediate null check to the AppComponent.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

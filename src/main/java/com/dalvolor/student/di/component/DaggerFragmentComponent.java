/*
 * Implements FragmentComponent by building a presenter for each supported fragment and handing it
 * over through BaseMvpFragment_MembersInjector.injectMPresenter. A Builder must receive both a
 * FragmentModule and an AppComponent before build() succeeds. The constructor then runs
 * initialize, which wraps the module's Activity factory in a caching provider and keeps the
 * AppComponent for building presenters. Each inject overload routes to a private injectX method,
 * which calls a getXPresenter method that makes a fresh presenter from
 * appComponent.getDataManager(). The Activity path uses only the module, and the presenter path
 * uses only the AppComponent.
 */
package com.dalvolor.student.di.component;

import android.app.Activity;

import com.dalvolor.student.base.BaseMvpFragment_MembersInjector;
import com.dalvolor.student.di.module.FragmentModule;
import com.dalvolor.student.di.module.FragmentModule_ProvideActivityFactory;
import com.dalvolor.student.presenter.contacts.UserContactsPresenter;
import com.dalvolor.student.presenter.main.MainPresenter;
import com.dalvolor.student.presenter.main.MainStudyPresenter;
import com.dalvolor.student.presenter.main.MainTestPresenter;
import com.dalvolor.student.presenter.question.QuestionPresenter;
import com.dalvolor.student.ui.contacts.fragment.UserContactsFragment;
import com.dalvolor.student.ui.main.fragment.TabDiscoverFragment;
import com.dalvolor.student.ui.main.fragment.TabMeFragment;
import com.dalvolor.student.ui.main.fragment.TabMessagegFragment;
import com.dalvolor.student.ui.main.fragment.TabStudyFragment;
import com.dalvolor.student.ui.main.fragment.TabTestFragment;
import com.dalvolor.student.ui.question.fragment.MyAnsweFragment;
import com.dalvolor.student.ui.question.fragment.QuestionListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * Memoizing wrapper around the module's Activity factory, so every getActivity call on this
   * component returns the same object once the first call has made it.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Source of the DataManager passed to every presenter; it is set once in initialize and is never
   * null, because Builder.build rejects a missing value.
   */
  private AppComponent appComponent;

  /**
   * Private, so instances come only from Builder.build, which has already checked both inputs.
   */
  private DaggerFragmentComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new presenter on every call, with no caching. If appComponent.getDataManager()
   * returns null, checkNotNull throws a NullPointerException with the message below instead of
   * passing null on. The other presenter getters follow the same pattern.
   */
  private MainStudyPresenter getMainStudyPresenter() {
    return new MainStudyPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  private MainTestPresenter getMainTestPresenter() {
    return new MainTestPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves both TabMessagegFragment and UserContactsFragment, and each injection gets its own
   * instance.
   */
  private UserContactsPresenter getUserContactsPresenter() {
    return new UserContactsPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves TabDiscoverFragment and TabMeFragment. Injecting one of each calls this twice and
   * yields two separate MainPresenter objects, not one shared presenter.
   */
  private MainPresenter getMainPresenter() {
    return new MainPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Serves QuestionListFragment and MyAnsweFragment, again with one new instance per injection.
   */
  private QuestionPresenter getQuestionPresenter() {
    return new QuestionPresenter(
        Preconditions.checkNotNull(
            appComponent.getDataManager(),
            "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Called once from the constructor, after build has confirmed that both builder fields are
   * non-null. DoubleCheck.provider delays the call to the module factory until the first
   * getActivity and then reuses its result.
   */
  private void initialize(final Builder builder) {

    this.provideActivityProvider =
        DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
    this.appComponent = builder.appComponent;
  }

  @Override
  public Activity getActivity() {
    // The first call triggers FragmentModule's Activity provision, and later calls return the
    // cached value.
    return provideActivityProvider.get();
  }

  /**
   * Each inject overload only delegates to the matching private injectX method. Java picks the
   * overload from the argument's static type.
   */
  @Override
  public void inject(TabStudyFragment tabStudyFragment) {
    injectTabStudyFragment(tabStudyFragment);
  }

  @Override
  public void inject(TabTestFragment tabTestFragment) {
    injectTabTestFragment(tabTestFragment);
  }

  @Override
  public void inject(TabMessagegFragment tabMessageFragment) {
    injectTabMessagegFragment(tabMessageFragment);
  }

  @Override
  public void inject(TabDiscoverFragment tabDiscoverFragment) {
    injectTabDiscoverFragment(tabDiscoverFragment);
  }

  @Override
  public void inject(TabMeFragment tabMeFragment) {
    injectTabMeFragment(tabMeFragment);
  }

  @Override
  public void inject(UserContactsFragment userContactsFragment) {
    injectUserContactsFragment(userContactsFragment);
  }

  @Override
  public void inject(QuestionListFragment questionListFragment) {
    injectQuestionListFragment(questionListFragment);
  }

  @Override
  public void inject(MyAnsweFragment myAnsweFragment) {
    injectMyAnsweFragment(myAnsweFragment);
  }

  private TabStudyFragment injectTabStudyFragment(TabStudyFragment instance) {
    // Hands the fragment a newly built MainStudyPresenter and returns that same fragment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMainStudyPresenter());
    return instance;
  }

  private TabTestFragment injectTabTestFragment(TabTestFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMainTestPresenter());
    return instance;
  }

  private TabMessagegFragment injectTabMessagegFragment(TabMessagegFragment instance) {
    // This tab receives a UserContactsPresenter, the same presenter type that UserContactsFragment
    // gets.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserContactsPresenter());
    return instance;
  }

  private TabDiscoverFragment injectTabDiscoverFragment(TabDiscoverFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  private TabMeFragment injectTabMeFragment(TabMeFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  private UserContactsFragment injectUserContactsFragment(UserContactsFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUserContactsPresenter());
    return instance;
  }

  private QuestionListFragment injectQuestionListFragment(QuestionListFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getQuestionPresenter());
    return instance;
  }

  private MyAnsweFragment injectMyAnsweFragment(MyAnsweFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getQuestionPresenter());
    return instance;
  }

  /**
   * Collects the two required inputs. Each setter rejects null at once, and calling a setter again
   * replaces the earlier value.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks fragmentModule before appComponent, so if both are missing the exception names
     * FragmentModule. A missing value fails here with IllegalStateException rather than later,
     * during injection.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // checkNotNull throws a NullPointerException immediately for a null argument, so build only
      // has to test for values that were never set.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

/*
 * Builds the app's object graph from an AppModule and an HttpModule as a chain of providers. The
 * OkHttp builder feeds the client, and the client feeds one Retrofit for the WeChat API and one
 * for the DoDo API. Each Retrofit feeds its service interface, both services feed RetrofitHelper,
 * AppModule exposes it as HttpHelper, and HttpHelper feeds DataManager. Nothing is built in
 * initialize; each object is made on the first get() that needs it.
 */
package com.dalvolor.student.di.component;

import com.dalvolor.student.app.App;
import com.dalvolor.student.di.module.AppModule;
import com.dalvolor.student.di.module.AppModule_ProvideDataManagerFactory;
import com.dalvolor.student.di.module.AppModule_ProvideHttpHelperFactory;
import com.dalvolor.student.di.module.HttpModule;
import com.dalvolor.student.di.module.HttpModule_ProvideClientFactory;
import com.dalvolor.student.di.module.HttpModule_ProvideDoDoServiceFactory;
import com.dalvolor.student.di.module.HttpModule_ProvideWechatServiceFactory;
import com.dalvolor.student.model.api.DoDoApis;
import com.dalvolor.student.model.api.WeChatApis;
import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.http.HttpHelper;
import com.dalvolor.student.model.http.RetrofitHelper;
import com.dalvolor.student.model.http.RetrofitHelper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Implements AppComponent. Every @Singleton binding is DoubleCheck-wrapped, so one OkHttp client,
 * one Retrofit and service per server, and one DataManager serve the whole app. RetrofitHelper is
 * unscoped: retrofitHelper() builds a new one on each call.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<App> provideApplicationContextProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpBuilderProvider;

  /**
   * One OkHttpClient is shared by both Retrofit instances, so they share its connection pool and
   * settings.
   */
  private Provider<OkHttpClient> provideClientProvider;

  private Provider<Retrofit> provideWechatRetrofitProvider;

  private Provider<WeChatApis> provideWechatServiceProvider;

  private Provider<Retrofit> provideDoDoRetrofitProvider;

  private Provider<DoDoApis> provideDoDoServiceProvider;

  /**
   * Unscoped, so each get() builds a new RetrofitHelper; only the services it receives are cached.
   */
  private Provider<RetrofitHelper> retrofitHelperProvider;

  private Provider<HttpHelper> provideHttpHelperProvider;

  private Provider<DataManager> provideDataManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    final AppModule appModule = builder.appModule;
    final HttpModule httpModule = builder.httpModule;
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            new Provider<App>() {
              @Override
              public App get() {
                // A null from the module throws NullPointerException with this message on first
                // use; an AppModule built with a null App, as App.getInstance() returns before
                // onCreate, fails here.
                return Preconditions.checkNotNull(
                    appModule.provideApplicationContext(),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });
    this.provideOkHttpBuilderProvider =
        DoubleCheck.provider(
            new Provider<OkHttpClient.Builder>() {
              @Override
              public OkHttpClient.Builder get() {
                return Preconditions.checkNotNull(
                    httpModule.provideOkHttpBuilder(),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });
    // Factory create() receives the provider fields by value, so each one must already be
    // assigned; the fields are set in dependency order, and moving this above
    // provideOkHttpBuilderProvider would hand the factory null.
    this.provideClientProvider =
        DoubleCheck.provider(
            HttpModule_ProvideClientFactory.create(httpModule, provideOkHttpBuilderProvider));
    this.provideWechatRetrofitProvider =
        DoubleCheck.provider(
            new Provider<Retrofit>() {
              @Override
              public Retrofit get() {
                // The anonymous providers read provideClientProvider when get() runs, not when
                // they are created, so they also see the one cached client.
                return Preconditions.checkNotNull(
                    httpModule.provideWechatRetrofit(provideClientProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });
    this.provideWechatServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideWechatServiceFactory.create(httpModule, provideWechatRetrofitProvider));
    this.provideDoDoRetrofitProvider =
        DoubleCheck.provider(
            new Provider<Retrofit>() {
              @Override
              public Retrofit get() {
                return Preconditions.checkNotNull(
                    httpModule.provideDoDoRetrofit(provideClientProvider.get()),
                    "Cannot return null from a non-@Nullable @Provides method");
              }
            });
    this.provideDoDoServiceProvider =
        DoubleCheck.provider(
            HttpModule_ProvideDoDoServiceFactory.create(httpModule, provideDoDoRetrofitProvider));
    this.retrofitHelperProvider =
        RetrofitHelper_Factory.create(provideWechatServiceProvider, provideDoDoServiceProvider);
    // DoubleCheck fixes the first RetrofitHelper built along this path as the single HttpHelper
    // that DataManager holds.
    this.provideHttpHelperProvider =
        DoubleCheck.provider(
            AppModule_ProvideHttpHelperFactory.create(appModule, retrofitHelperProvider));
    this.provideDataManagerProvider =
        DoubleCheck.provider(
            AppModule_ProvideDataManagerFactory.create(appModule, provideHttpHelperProvider));
  }

  @Override
  public App getContext() {
    return provideApplicationContextProvider.get();
  }

  @Override
  public RetrofitHelper retrofitHelper() {
    // Each call returns a RetrofitHelper distinct from the one inside DataManager; only the
    // services they hold are shared.
    return retrofitHelperProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return provideDataManagerProvider.get();
  }

  /**
   * appModule is required; httpModule is made with its no-arg constructor when not given.
   */
  public static final class Builder {
    private AppModule appModule;

    private HttpModule httpModule;

    private Builder() {}

    public AppComponent build() {
      if (appModule == null) {
        // AppModule has no default because it needs the App instance, so building without it
        // throws IllegalStateException naming the class.
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (httpModule == null) {
        this.httpModule = new HttpModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder appModule(AppModule appModule) {
      // Passing null throws NullPointerException here at once rather than later at build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder httpModule(HttpModule httpModule) {
      this.httpModule = Preconditions.checkNotNull(httpModule);
      return this;
    }
  }
}

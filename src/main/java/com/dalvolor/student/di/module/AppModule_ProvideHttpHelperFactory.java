/*
 * Turns a RetrofitHelper from a provider into an HttpHelper through AppModule.provideHttpHelper.
 * Every get() asks the provider again and calls the module again. Whether the same RetrofitHelper
 * comes back depends on that provider.
 */
package com.dalvolor.student.di.module;

import com.dalvolor.student.model.http.HttpHelper;
import com.dalvolor.student.model.http.RetrofitHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideHttpHelperFactory implements Factory<HttpHelper> {
  private final AppModule module;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public AppModule_ProvideHttpHelperFactory(
      AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
    this.module = module;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public HttpHelper get() {
    // The RetrofitHelper is fetched first and then passed on. A null HttpHelper from the module
    // ends in a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideHttpHelper(retrofitHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor, for code that wires factories together.
   */
  public static AppModule_ProvideHttpHelperFactory create(
      AppModule module, Provider<RetrofitHelper> retrofitHelperProvider) {
    return new AppModule_ProvideHttpHelperFactory(module, retrofitHelperProvider);
  }

  /**
   * Direct variant for callers that already hold a RetrofitHelper; it applies the same non-null
   * rule.
   */
  public static HttpHelper proxyProvideHttpHelper(
      AppModule instance, RetrofitHelper retrofitHelper) {
    return Preconditions.checkNotNull(
        instance.provideHttpHelper(retrofitHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

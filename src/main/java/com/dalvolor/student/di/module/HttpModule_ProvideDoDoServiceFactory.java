/*
 * Creates the DoDoApis service by handing a Retrofit instance from a provider to
 * HttpModule.provideDoDoService. get() pulls a Retrofit and calls the module every time, so it
 * yields one result per call unless a caching provider wraps this factory.
 */
package com.dalvolor.student.di.module;

import com.dalvolor.student.model.api.DoDoApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class HttpModule_ProvideDoDoServiceFactory implements Factory<DoDoApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideDoDoServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DoDoApis get() {
    // Fails with a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(
        module.provideDoDoService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory that mirrors the constructor.
   */
  public static HttpModule_ProvideDoDoServiceFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideDoDoServiceFactory(module, retrofitProvider);
  }

  /**
   * Applies the same check to a Retrofit the caller already holds.
   */
  public static DoDoApis proxyProvideDoDoService(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideDoDoService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

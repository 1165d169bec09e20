/*
 * Produces an OkHttpClient by passing an OkHttpClient.Builder from a provider to
 * HttpModule.provideClient. The builder provider is read on each get(), so the module is called
 * again per call unless something outside this class caches the result.
 */
package com.dalvolor.student.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.OkHttpClient.Builder;

@SuppressWarnings("unchecked")
public final class HttpModule_ProvideClientFactory implements Factory<OkHttpClient> {
  private final HttpModule module;

  private final Provider<Builder> builderProvider;

  public HttpModule_ProvideClientFactory(
      HttpModule module, Provider<Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @Override
  public OkHttpClient get() {
    // A null client from the module raises a NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideClient(builderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the module and the builder provider as given.
   */
  public static HttpModule_ProvideClientFactory create(
      HttpModule module, Provider<Builder> builderProvider) {
    return new HttpModule_ProvideClientFactory(module, builderProvider);
  }

  /**
   * Skips the provider and uses the supplied builder directly, with the same null check.
   */
  public static OkHttpClient proxyProvideClient(HttpModule instance, Builder builder) {
    return Preconditions.checkNotNull(
        instance.provideClient(builder), "Cannot return null from a non-@Nullable @Provides method");
  }
}

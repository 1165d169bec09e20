/*
 * Creates the WeChatApis service from a Retrofit supplied by a provider, through
 * HttpModule.provideWechatService. Nothing is cached here: each get() reads the provider and calls
 * the module afresh.
 */
package com.dalvolor.student.di.module;

import com.dalvolor.student.model.api.WeChatApis;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("unchecked")
public final class HttpModule_ProvideWechatServiceFactory implements Factory<WeChatApis> {
  private final HttpModule module;

  private final Provider<Retrofit> retrofitProvider;

  public HttpModule_ProvideWechatServiceFactory(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WeChatApis get() {
    // The Retrofit is read first and the module is called second. A null service from the module
    // becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideWechatService(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor; the arguments are not checked for null.
   */
  public static HttpModule_ProvideWechatServiceFactory create(
      HttpModule module, Provider<Retrofit> retrofitProvider) {
    return new HttpModule_ProvideWechatServiceFactory(module, retrofitProvider);
  }

  /**
   * Variant that takes the Retrofit directly, with the same non-null rule as get().
   */
  public static WeChatApis proxyProvideWechatService(HttpModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideWechatService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}

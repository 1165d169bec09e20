/*
 * Supplies a DataManager by calling AppModule.provideDataManager with an HttpHelper taken from the
 * given provider. Nothing is cached here: each get() fetches an HttpHelper and calls the module
 * again.
 */
package com.dalvolor.student.di.module;

import com.dalvolor.student.model.http.DataManager;
import com.dalvolor.student.model.http.HttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class AppModule_ProvideDataManagerFactory implements Factory<DataManager> {
  private final AppModule module;

  private final Provider<HttpHelper> httpHelperProvider;

  public AppModule_ProvideDataManagerFactory(
      AppModule module, Provider<HttpHelper> httpHelperProvider) {
    this.module = module;
    this.httpHelperProvider = httpHelperProvider;
  }

  @Override
  public DataManager get() {
    // A null result from the module is rejected with a NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.provideDataManager(httpHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static form of the constructor; both arguments are stored as given, without null checks.
   */
  public static AppModule_ProvideDataManagerFactory create(
      AppModule module, Provider<HttpHelper> httpHelperProvider) {
    return new AppModule_ProvideDataManagerFactory(module, httpHelperProvider);
  }

  /**
   * Applies the same null check as get(), but takes an HttpHelper directly instead of reading a
   * provider.
   */
  public static DataManager proxyProvideDataManager(AppModule instance, HttpHelper httpHelper) {
    return Preconditions.checkNotNull(
        instance.provideDataManager(httpHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

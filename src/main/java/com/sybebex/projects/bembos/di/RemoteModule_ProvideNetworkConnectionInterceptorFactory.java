/*
 * Builds a NetworkConnectionInterceptor for Dagger by taking the Application from its provider and
 * passing it to RemoteModule's provider method. get() delegates to the static method, and callers
 * that already hold an Application can use that method directly.
 */
package com.sybebex.projects.bembos.di;

import android.app.Application;

import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvideNetworkConnectionInterceptorFactory implements Factory<NetworkConnectionInterceptor> {
  private final Provider<Application> appProvider;

  public RemoteModule_ProvideNetworkConnectionInterceptorFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public NetworkConnectionInterceptor get() {
    return provideNetworkConnectionInterceptor(appProvider.get());
  }

  public static RemoteModule_ProvideNetworkConnectionInterceptorFactory create(
      Provider<Application> appProvider) {
    return new RemoteModule_ProvideNetworkConnectionInterceptorFactory(appProvider);
  }

  public static NetworkConnectionInterceptor provideNetworkConnectionInterceptor(
      Application app) {
    // Preconditions.checkNotNullFromProvides throws if the module returns null, so the failure
    // shows up at injection time instead of reaching the code that uses the interceptor.
    return Preconditions.checkNotNullFromProvides(RemoteModule.INSTANCE.provideNetworkConnectionInterceptor(app));
  }
}

/*
 * Supplies a UserRepository for Dagger from the API service and the Room database. get() resolves
 * both providers and passes them through provideUserRepository to RepositoryModule, which builds
 * the repository.
 */
package com.sybebex.projects.bembos.di;

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase;
import com.sybebex.projects.bembos.data.repository.UserRepository;
import com.sybebex.projects.bembos.data.retrofit.IApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<IApiService> apiProvider;

  private final Provider<AppRoomDatabase> databaseProvider;

  public RepositoryModule_ProvideUserRepositoryFactory(Provider<IApiService> apiProvider,
      Provider<AppRoomDatabase> databaseProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public UserRepository get() {
    // Resolves the API service first and then the database, on every call.
    return provideUserRepository(apiProvider.get(), databaseProvider.get());
  }

  public static RepositoryModule_ProvideUserRepositoryFactory create(
      Provider<IApiService> apiProvider, Provider<AppRoomDatabase> databaseProvider) {
    return new RepositoryModule_ProvideUserRepositoryFactory(apiProvider, databaseProvider);
  }

  public static UserRepository provideUserRepository(IApiService api, AppRoomDatabase database) {
    // Throws if RepositoryModule returns null, so a null repository is never handed to an
    // injection site.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserRepository(api, database));
  }
}

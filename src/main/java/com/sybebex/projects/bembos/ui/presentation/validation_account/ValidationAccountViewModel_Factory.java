/*
 * Dependency-injection factory for ValidationAccountViewModel. The factory holds providers for the
 * password-recovery and local-logout use cases, and each get call builds a new view model from
 * fresh provider values.
 */
package com.sybebex.projects.bembos.ui.presentation.validation_account;

import com.sybebex.projects.bembos.domain.use_case.LocalLogout;
import com.sybebex.projects.bembos.domain.use_case.RecoverPassword;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ValidationAccountViewModel_Factory implements Factory<ValidationAccountViewModel> {
  private final Provider<RecoverPassword> recoverPasswordProvider;

  private final Provider<LocalLogout> localLogoutProvider;

  public ValidationAccountViewModel_Factory(Provider<RecoverPassword> recoverPasswordProvider,
      Provider<LocalLogout> localLogoutProvider) {
    this.recoverPasswordProvider = recoverPasswordProvider;
    this.localLogoutProvider = localLogoutProvider;
  }

  @Override
  public ValidationAccountViewModel get() {
    // A new instance is made on every call. Nothing is cached here.
    return newInstance(recoverPasswordProvider.get(), localLogoutProvider.get());
  }

  public static ValidationAccountViewModel_Factory create(
      Provider<RecoverPassword> recoverPasswordProvider, Provider<LocalLogout> localLogoutProvider) {
    return new ValidationAccountViewModel_Factory(recoverPasswordProvider, localLogoutProvider);
  }

  /**
   * Builds the view model directly from already-resolved dependencies, bypassing the providers.
   */
  public static ValidationAccountViewModel newInstance(RecoverPassword recoverPassword,
      LocalLogout localLogout) {
    return new ValidationAccountViewModel(recoverPassword, localLogout);
  }
}

/*
 * Dagger factory that hands out the view-model key string from the KeyModule of
 * ValidationAccountViewModel_HiltModules, through one shared factory instance.
 */
package com.sybebex.projects.bembos.ui.presentation.validation_account;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ValidationAccountViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ValidationAccountViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(ValidationAccountViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is initialised on the first create call, which builds the single instance
   * lazily.
   */
  private static final class InstanceHolder {
    private static final ValidationAccountViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ValidationAccountViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

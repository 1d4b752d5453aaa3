/*
 * Provides the review view model's key string to Dagger. get() and the shared instance from
 * create() both go through static provide(), which reads KeyModule's constant.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.review;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReviewOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReviewOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the module method returns null; it returns a constant literal, so the check
    // succeeds.
    return Preconditions.checkNotNullFromProvides(ReviewOrderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holder idiom: the single instance is created on first use through create(), and class
   * initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final ReviewOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

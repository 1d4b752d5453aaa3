/*
 * Exposes KeyModule's class-name string as a Dagger factory. create() returns one shared stateless
 * instance, and get() delegates to the static provide().
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.error;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackingErrorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TrackingErrorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TrackingErrorViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the shared instance on the first create() call, and the JVM's class
   * initialization makes that thread safe.
   */
  private static final class InstanceHolder {
    private static final TrackingErrorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TrackingErrorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

/*
 * Exposes KeyModule's class-name string as a Dagger factory. create() returns one shared stateless
 * instance, and get() delegates to the static provide().
 */
package com.sybebex.projects.bembos.ui.presentation.order.view.fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewOrderViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NewOrderViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(NewOrderViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the shared instance on the first create() call, and the JVM's class
   * initialization makes that thread safe.
   */
  private static final class InstanceHolder {
    private static final NewOrderViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NewOrderViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

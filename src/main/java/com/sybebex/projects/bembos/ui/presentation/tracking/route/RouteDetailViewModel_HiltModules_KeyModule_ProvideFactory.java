/*
 * Supplies the string from KeyModule.provide through one shared factory. create returns a lazily
 * built instance held in InstanceHolder. get and provide both return the module's string after
 * checkNotNullFromProvides, which throws if the module returned null.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.route;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RouteDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static RouteDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RouteDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final RouteDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RouteDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}

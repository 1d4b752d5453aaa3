/*
 * Registers NewOrderViewModel with Hilt through two Dagger modules. KeyModule adds the view
 * model's class name to a string set, and BindsModule maps that same name to the instance as a
 * ViewModel.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view.fragment;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class NewOrderViewModel_HiltModules {
  private NewOrderViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybebex.projects.bembos.ui.presentation.order.view.fragment.NewOrderViewModel";
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This key must match KeyModule's string character for character, so that both entries refer
     * to one view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybebex.projects.bembos.ui.presentation.order.view.fragment.NewOrderViewModel")
    public abstract ViewModel binds(NewOrderViewModel vm);
  }
}

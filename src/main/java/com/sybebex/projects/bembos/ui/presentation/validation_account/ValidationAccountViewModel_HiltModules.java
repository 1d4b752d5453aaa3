/*
 * Registers ValidationAccountViewModel with Hilt under its fully qualified class name. BindsModule
 * puts the instance into the view-model map, and KeyModule adds the same name to the key set. Both
 * strings must stay identical for the lookup to match.
 */
package com.sybebex.projects.bembos.ui.presentation.validation_account;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

/**
 * Hilt modules for ValidationAccountViewModel.
 * KeyModule is used when producing the ViewModel's key in the map of ViewModels.
 */
public final class ValidationAccountViewModel_HiltModules {
  private ValidationAccountViewModel_HiltModules() {}

  @Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The map key is the class's full name, the same string KeyModule returns.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybebex.projects.bembos.ui.presentation.validation_account.ValidationAccountViewModel")
    public abstract ViewModel binds(ValidationAccountViewModel viewModel);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {}

    /**
     * Adds this view model's name to the set of known keys.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybebex.projects.bembos.ui.presentation.validation_account.ValidationAccountViewModel";
    }
  }
}

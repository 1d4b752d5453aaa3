/*
 * Registers TrackingDetailViewModel with Hilt's ViewModel support through two modules. KeyModule
 * adds the class name to a string set, and BindsModule puts the ViewModel into a map under the
 * same string key. Both strings must stay equal to the class's fully qualified name, including its
 * package.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TrackingDetailViewModel_HiltModules {
  private TrackingDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail.TrackingDetailViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail.TrackingDetailViewModel")
    public abstract ViewModel binds(TrackingDetailViewModel vm);
  }
}

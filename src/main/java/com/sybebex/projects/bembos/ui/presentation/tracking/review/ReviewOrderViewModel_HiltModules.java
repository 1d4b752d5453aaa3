/*
 * Registers ReviewOrderViewModel with Hilt through two Dagger modules. One binds the instance into
 * a string-keyed ViewModel map, and the other adds the same key string to a set.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.review;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReviewOrderViewModel_HiltModules {
  private ReviewOrderViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key is the class's fully qualified name and must equal the string KeyModule returns;
     * renaming or moving the class means editing both.
     */
    @Binds
    @IntoMap
    @StringKey("com.sybebex.projects.bembos.ui.presentation.tracking.review.ReviewOrderViewModel")
    public abstract ViewModel binds(ReviewOrderViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.sybebex.projects.bembos.ui.presentation.tracking.review.ReviewOrderViewModel";
    }
  }
}

/*
 * Creates TrackingErrorViewModel instances for Dagger from PreferencesUtil and a
 * BroadcastReceiverManager. get() resolves both providers on each call and passes them to
 * newInstance, which calls the constructor directly.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.error;

import com.sybebex.projects.bembos.data.PreferencesUtil;
import com.sybebex.projects.bembos.ui.utils.BroadcastReceiverManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingErrorViewModel_Factory implements Factory<TrackingErrorViewModel> {
  private final Provider<PreferencesUtil> preferencesProvider;

  private final Provider<BroadcastReceiverManager> broadcastManagerProvider;

  public TrackingErrorViewModel_Factory(Provider<PreferencesUtil> preferencesProvider,
      Provider<BroadcastReceiverManager> broadcastManagerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.broadcastManagerProvider = broadcastManagerProvider;
  }

  @Override
  public TrackingErrorViewModel get() {
    // Every call produces a fresh view model, with preferences resolved before the broadcast
    // manager.
    return newInstance(preferencesProvider.get(), broadcastManagerProvider.get());
  }

  public static TrackingErrorViewModel_Factory create(
      Provider<PreferencesUtil> preferencesProvider,
      Provider<BroadcastReceiverManager> broadcastManagerProvider) {
    return new TrackingErrorViewModel_Factory(preferencesProvider, broadcastManagerProvider);
  }

  public static TrackingErrorViewModel newInstance(PreferencesUtil preferences,
      BroadcastReceiverManager broadcastManager) {
    // No null check is needed, because a constructor call always returns an object.
    return new TrackingErrorViewModel(preferences, broadcastManager);
  }
}

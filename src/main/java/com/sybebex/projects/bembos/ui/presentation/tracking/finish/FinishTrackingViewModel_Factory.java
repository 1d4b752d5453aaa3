/*
 * Builds FinishTrackingViewModel objects for Dagger. The factory keeps one Provider for each
 * constructor dependency. Each get() call pulls a value from every provider and hands them to
 * newInstance, which calls the view model constructor. The public constructor and create() are two
 * ways to assemble the factory from the same four providers.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.finish;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybebex.projects.bembos.data.PreferencesUtil;
import com.sybebex.projects.bembos.domain.use_case.OrderUseCases;
import com.sybebex.projects.bembos.ui.utils.BroadcastReceiverManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FinishTrackingViewModel_Factory implements Factory<FinishTrackingViewModel> {
  /**
   * The providers are stored rather than resolved, so dependencies are fetched only when get()
   * runs, once per call.
   */
  private final Provider<PreferencesUtil> preferencesProvider;

  private final Provider<BroadcastReceiverManager> broadcastManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<OrderUseCases> orderUseCasesProvider;

  /**
   * Keeps the providers exactly as given and checks none of them for null, so a null provider
   * fails only when get() calls it.
   */
  public FinishTrackingViewModel_Factory(Provider<PreferencesUtil> preferencesProvider,
      Provider<BroadcastReceiverManager> broadcastManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<OrderUseCases> orderUseCasesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.broadcastManagerProvider = broadcastManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.orderUseCasesProvider = orderUseCasesProvider;
  }

  /**
   * Resolves the providers in parameter order: preferences, broadcast manager, analytics, then
   * order use cases. Because newInstance always uses new, every call returns a distinct view
   * model.
   */
  @Override
  public FinishTrackingViewModel get() {
    return newInstance(preferencesProvider.get(), broadcastManagerProvider.get(), firebaseAnalyticsProvider.get(), orderUseCasesProvider.get());
  }

  /**
   * Static equivalent of the constructor; it takes the providers in the same order and forwards
   * them unchanged.
   */
  public static FinishTrackingViewModel_Factory create(
      Provider<PreferencesUtil> preferencesProvider,
      Provider<BroadcastReceiverManager> broadcastManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<OrderUseCases> orderUseCasesProvider) {
    return new FinishTrackingViewModel_Factory(preferencesProvider, broadcastManagerProvider, firebaseAnalyticsProvider, orderUseCasesProvider);
  }

  /**
   * Builds the view model directly from ready values, bypassing providers; the parameter order
   * mirrors the view model constructor.
   */
  public static FinishTrackingViewModel newInstance(PreferencesUtil preferences,
      BroadcastReceiverManager broadcastManager, FirebaseAnalytics firebaseAnalytics,
      OrderUseCases orderUseCases) {
    return new FinishTrackingViewModel(preferences, broadcastManager, firebaseAnalytics, orderUseCases);
  }
}

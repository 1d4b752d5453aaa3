/*
 * Builds TrackingDetailViewModel instances for Dagger and Hilt from four dependency providers. The
 * providers are stored once, through create or the constructor. Each get call then pulls one value
 * from every provider and hands them to newInstance, which calls the ViewModel constructor.
 * newInstance can also be called directly with ready-made dependencies, skipping the providers.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybebex.projects.bembos.data.PreferencesUtil;
import com.sybebex.projects.bembos.domain.use_case.OrderUseCases;
import com.sybebex.projects.bembos.ui.utils.BroadcastReceiverManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingDetailViewModel_Factory implements Factory<TrackingDetailViewModel> {
  private final Provider<PreferencesUtil> preferencesProvider;

  private final Provider<BroadcastReceiverManager> broadcastManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<OrderUseCases> orderUseCasesProvider;

  public TrackingDetailViewModel_Factory(Provider<PreferencesUtil> preferencesProvider,
      Provider<BroadcastReceiverManager> broadcastManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<OrderUseCases> orderUseCasesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.broadcastManagerProvider = broadcastManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.orderUseCasesProvider = orderUseCasesProvider;
  }

  /**
   * Pulls a value from each provider on every call, so each call builds a new ViewModel; the
   * argument order must match newInstance's parameters.
   */
  @Override
  public TrackingDetailViewModel get() {
    return newInstance(preferencesProvider.get(), broadcastManagerProvider.get(), firebaseAnalyticsProvider.get(), orderUseCasesProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is requested until get runs.
   */
  public static TrackingDetailViewModel_Factory create(
      Provider<PreferencesUtil> preferencesProvider,
      Provider<BroadcastReceiverManager> broadcastManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<OrderUseCases> orderUseCasesProvider) {
    return new TrackingDetailViewModel_Factory(preferencesProvider, broadcastManagerProvider, firebaseAnalyticsProvider, orderUseCasesProvider);
  }

  /**
   * Direct construction path used by get; its parameter list must stay in step with the
   * TrackingDetailViewModel constructor.
   */
  public static TrackingDetailViewModel newInstance(PreferencesUtil preferences,
      BroadcastReceiverManager broadcastManager, FirebaseAnalytics firebaseAnalytics,
      OrderUseCases orderUseCases) {
    return new TrackingDetailViewModel(preferences, broadcastManager, firebaseAnalytics, orderUseCases);
  }
}

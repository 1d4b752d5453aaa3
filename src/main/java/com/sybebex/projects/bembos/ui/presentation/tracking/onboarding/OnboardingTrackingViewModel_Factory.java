/*
 * Builds OnboardingTrackingViewModel objects for Dagger. The factory holds six providers, one per
 * constructor dependency, including Environment and EnvironmentSOManager alongside preferences,
 * broadcast manager, analytics and order use cases. Each get() call resolves all six providers and
 * passes the values to newInstance, which invokes the constructor. create() and the public
 * constructor both assemble the factory from the same providers in the same order.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybebex.projects.bembos.config.Environment;
import com.sybebex.projects.bembos.data.PreferencesUtil;
import com.sybebex.projects.bembos.data.utils.EnvironmentSOManager;
import com.sybebex.projects.bembos.domain.use_case.OrderUseCases;
import com.sybebex.projects.bembos.ui.utils.BroadcastReceiverManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingTrackingViewModel_Factory implements Factory<OnboardingTrackingViewModel> {
  /**
   * Providers are kept unresolved, so each dependency is obtained only when get() builds a view
   * model.
   */
  private final Provider<PreferencesUtil> preferencesProvider;

  private final Provider<BroadcastReceiverManager> broadcastManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<Environment> environmentProvider;

  private final Provider<EnvironmentSOManager> environmentSOManagerProvider;

  private final Provider<OrderUseCases> orderUseCasesProvider;

  /**
   * Stores the six providers without null checks; a null provider surfaces as an exception only
   * when get() calls it.
   */
  public OnboardingTrackingViewModel_Factory(Provider<PreferencesUtil> preferencesProvider,
      Provider<BroadcastReceiverManager> broadcastManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Environment> environmentProvider,
      Provider<EnvironmentSOManager> environmentSOManagerProvider,
      Provider<OrderUseCases> orderUseCasesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.broadcastManagerProvider = broadcastManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.environmentProvider = environmentProvider;
    this.environmentSOManagerProvider = environmentSOManagerProvider;
    this.orderUseCasesProvider = orderUseCasesProvider;
  }

  /**
   * Calls every provider exactly once per invocation, in this order: preferences, broadcast
   * manager, analytics, environment, environment manager, then order use cases. A new view model
   * is built each time, because newInstance always uses new.
   */
  @Override
  public OnboardingTrackingViewModel get() {
    return newInstance(preferencesProvider.get(), broadcastManagerProvider.get(), firebaseAnalyticsProvider.get(), environmentProvider.get(), environmentSOManagerProvider.get(), orderUseCasesProvider.get());
  }

  /**
   * Same parameter order as the constructor, so the arguments are forwarded positionally without
   * reordering.
   */
  public static OnboardingTrackingViewModel_Factory create(
      Provider<PreferencesUtil> preferencesProvider,
      Provider<BroadcastReceiverManager> broadcastManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<Environment> environmentProvider,
      Provider<EnvironmentSOManager> environmentSOManagerProvider,
      Provider<OrderUseCases> orderUseCasesProvider) {
    return new OnboardingTrackingViewModel_Factory(preferencesProvider, broadcastManagerProvider, firebaseAnalyticsProvider, environmentProvider, environmentSOManagerProvider, orderUseCasesProvider);
  }

  /**
   * Constructs the view model from already-resolved values. The argument order here must match the
   * view model constructor exactly, because several parameters are distinct types and a mismatch
   * would not compile.
   */
  public static OnboardingTrackingViewModel newInstance(PreferencesUtil preferences,
      BroadcastReceiverManager broadcastManager, FirebaseAnalytics firebaseAnalytics,
      Environment environment, EnvironmentSOManager environmentSOManager,
      OrderUseCases orderUseCases) {
    return new OnboardingTrackingViewModel(preferences, broadcastManager, firebaseAnalytics, environment, environmentSOManager, orderUseCases);
  }
}

/*
 * Creates NewOrderViewModel instances for Dagger from a BroadcastReceiverManager,
 * FirebaseAnalytics and OrderUseCases. The constructor keeps the three providers, and get()
 * resolves them on each call. It passes them to newInstance, which calls the view model
 * constructor directly. create() is the static way to build the factory.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view.fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.sybebex.projects.bembos.domain.use_case.OrderUseCases;
import com.sybebex.projects.bembos.ui.utils.BroadcastReceiverManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewOrderViewModel_Factory implements Factory<NewOrderViewModel> {
  private final Provider<BroadcastReceiverManager> broadcastManagerProvider;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private final Provider<OrderUseCases> orderUseCasesProvider;

  public NewOrderViewModel_Factory(Provider<BroadcastReceiverManager> broadcastManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<OrderUseCases> orderUseCasesProvider) {
    this.broadcastManagerProvider = broadcastManagerProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.orderUseCasesProvider = orderUseCasesProvider;
  }

  @Override
  public NewOrderViewModel get() {
    // Builds a fresh view model on every call, resolving the three dependencies in constructor
    // order just before construction.
    return newInstance(broadcastManagerProvider.get(), firebaseAnalyticsProvider.get(), orderUseCasesProvider.get());
  }

  public static NewOrderViewModel_Factory create(
      Provider<BroadcastReceiverManager> broadcastManagerProvider,
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider,
      Provider<OrderUseCases> orderUseCasesProvider) {
    return new NewOrderViewModel_Factory(broadcastManagerProvider, firebaseAnalyticsProvider, orderUseCasesProvider);
  }

  public static NewOrderViewModel newInstance(BroadcastReceiverManager broadcastManager,
      FirebaseAnalytics firebaseAnalytics, OrderUseCases orderUseCases) {
    // Unlike the module-backed factories, this has no null check, because a constructor call
    // cannot yield null.
    return new NewOrderViewModel(broadcastManager, firebaseAnalytics, orderUseCases);
  }
}

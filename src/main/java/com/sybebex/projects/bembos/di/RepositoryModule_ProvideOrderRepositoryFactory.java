/*
 * Builds an OrderRepository for Dagger from eight dependencies: the Application, four
 * order-related DAOs, the SafeApiRequest wrapper, the API service and PreferencesUtil. The
 * constructor only stores providers, so nothing is resolved until get() is called. get() asks each
 * provider in turn and forwards the values to RepositoryModule's provider method through the
 * static provideOrderRepository. Callers that already hold the instances can use that static
 * method directly.
 */
package com.sybebex.projects.bembos.di;

import android.app.Application;

import com.sybebex.projects.bembos.data.PreferencesUtil;
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDAO;
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDetailDAO;
import com.sybebex.projects.bembos.data.datasource.db.dao.ProductOrderDetailDAO;
import com.sybebex.projects.bembos.data.datasource.db.dao.StateOrderDetailDAO;
import com.sybebex.projects.bembos.data.network.SafeApiRequest;
import com.sybebex.projects.bembos.data.retrofit.IApiService;
import com.sybebex.projects.bembos.domain.repository.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryModule_ProvideOrderRepositoryFactory implements Factory<OrderRepository> {
  /**
   * Providers are held instead of values, so each get() call resolves its dependencies according
   * to their own bindings.
   */
  private final Provider<Application> appProvider;

  private final Provider<OrderDAO> orderDAOProvider;

  private final Provider<OrderDetailDAO> orderDetailDAOProvider;

  private final Provider<ProductOrderDetailDAO> productOrderDetailDAOProvider;

  private final Provider<StateOrderDetailDAO> stateOrderDetailDAOProvider;

  private final Provider<SafeApiRequest> safeApiRequestProvider;

  private final Provider<IApiService> apiProvider;

  private final Provider<PreferencesUtil> preferencesProvider;

  public RepositoryModule_ProvideOrderRepositoryFactory(Provider<Application> appProvider,
      Provider<OrderDAO> orderDAOProvider, Provider<OrderDetailDAO> orderDetailDAOProvider,
      Provider<ProductOrderDetailDAO> productOrderDetailDAOProvider,
      Provider<StateOrderDetailDAO> stateOrderDetailDAOProvider,
      Provider<SafeApiRequest> safeApiRequestProvider, Provider<IApiService> apiProvider,
      Provider<PreferencesUtil> preferencesProvider) {
    // Only references are stored here, and no dependency is created until get() runs.
    this.appProvider = appProvider;
    this.orderDAOProvider = orderDAOProvider;
    this.orderDetailDAOProvider = orderDetailDAOProvider;
    this.productOrderDetailDAOProvider = productOrderDetailDAOProvider;
    this.stateOrderDetailDAOProvider = stateOrderDetailDAOProvider;
    this.safeApiRequestProvider = safeApiRequestProvider;
    this.apiProvider = apiProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OrderRepository get() {
    // Each call invokes all eight providers in parameter order and passes their results straight
    // into the module method, so the argument order must match provideOrderRepository's signature.
    return provideOrderRepository(appProvider.get(), orderDAOProvider.get(), orderDetailDAOProvider.get(), productOrderDetailDAOProvider.get(), stateOrderDetailDAOProvider.get(), safeApiRequestProvider.get(), apiProvider.get(), preferencesProvider.get());
  }

  /**
   * Static entry point for wiring this factory into a component; it does no work beyond calling
   * the constructor.
   */
  public static RepositoryModule_ProvideOrderRepositoryFactory create(
      Provider<Application> appProvider, Provider<OrderDAO> orderDAOProvider,
      Provider<OrderDetailDAO> orderDetailDAOProvider,
      Provider<ProductOrderDetailDAO> productOrderDetailDAOProvider,
      Provider<StateOrderDetailDAO> stateOrderDetailDAOProvider,
      Provider<SafeApiRequest> safeApiRequestProvider, Provider<IApiService> apiProvider,
      Provider<PreferencesUtil> preferencesProvider) {
    return new RepositoryModule_ProvideOrderRepositoryFactory(appProvider, orderDAOProvider, orderDetailDAOProvider, productOrderDetailDAOProvider, stateOrderDetailDAOProvider, safeApiRequestProvider, apiProvider, preferencesProvider);
  }

  public static OrderRepository provideOrderRepository(Application app, OrderDAO orderDAO,
      OrderDetailDAO orderDetailDAO, ProductOrderDetailDAO productOrderDetailDAO,
      StateOrderDetailDAO stateOrderDetailDAO, SafeApiRequest safeApiRequest, IApiService api,
      PreferencesUtil preferences) {
    // Preconditions.checkNotNullFromProvides throws if RepositoryModule returns null, so a broken
    // module binding fails as soon as the repository is requested.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideOrderRepository(app, orderDAO, orderDetailDAO, productOrderDetailDAO, stateOrderDetailDAO, safeApiRequest, api, preferences));
  }
}

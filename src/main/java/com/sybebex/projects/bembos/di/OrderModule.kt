/*
 * Assembles the order use cases and gathers them into one OrderUseCases bundle. Three use cases
 * receive OrderRepository from RepositoryModule, two receive DAOs from LocalModule directly, and
 * five take no dependencies at all. The bundle also carries LocalLogout from AppModule, so
 * consumers inject one object instead of eleven. Each provider is a singleton, so every holder of
 * OrderUseCases shares the same use-case instances.
 */
package com.sybebex.projects.bembos.di

import com.sybebex.projects.bembos.data.datasource.db.dao.ChannelTrackingDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderTrackingStateDAO
import com.sybebex.projects.bembos.domain.repository.OrderRepository
import com.sybebex.projects.bembos.domain.use_case.CheckIfOrderCompleted
import com.sybebex.projects.bembos.domain.use_case.FilterStepsByStoreTypeAndShippingMethod
import com.sybebex.projects.bembos.domain.use_case.GetChannelTrackingList
import com.sybebex.projects.bembos.domain.use_case.GetErrorMessageStep
import com.sybebex.projects.bembos.domain.use_case.GetListOrder
import com.sybebex.projects.bembos.domain.use_case.GetLocalTrackingOrder
import com.sybebex.projects.bembos.domain.use_case.GetNewVisibleStepsForCancelled
import com.sybebex.projects.bembos.domain.use_case.GetStateTrackingList
import com.sybebex.projects.bembos.domain.use_case.GetStepsLastIndexSelected
import com.sybebex.projects.bembos.domain.use_case.GetTrackingOrder
import com.sybebex.projects.bembos.domain.use_case.LocalLogout
import com.sybebex.projects.bembos.domain.use_case.OrderUseCases
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object OrderModule {


    /**
     * Backed by the OrderRepositoryImpl that RepositoryModule binds to OrderRepository.
     */
    @Provides
    @Singleton
    fun provideGetListOrderUseCase(orderRepository: OrderRepository): GetListOrder {
        return GetListOrder(orderRepository = orderRepository)
    }

    /**
     * Reads through OrderTrackingStateDAO directly, bypassing OrderRepository.
     */
    @Provides
    @Singleton
    fun provideGetStateTrackingList(
        orderTrackingStateDAO: OrderTrackingStateDAO
    ): GetStateTrackingList {
        return GetStateTrackingList(orderTrackingStateDAO)
    }

    @Provides
    @Singleton
    fun provideGetTrackingOrder(orderRepository: OrderRepository): GetTrackingOrder {
        return GetTrackingOrder(orderRepository = orderRepository)
    }

    /**
     * Gets the same OrderRepository singleton as GetTrackingOrder; the two differ only in their
     * own code, not in wiring.
     */
    @Provides
    @Singleton
    fun provideGetLocalTrackingOrder(orderRepository: OrderRepository): GetLocalTrackingOrder {
        return GetLocalTrackingOrder(orderRepository = orderRepository)
    }

    /**
     * This and the following argument-free use cases are scoped, so Hilt keeps one shared instance
     * rather than building a new one per injection.
     */
    @Provides
    @Singleton
    fun provideFilterStepsByStoreTypeAndShippingMethod(): FilterStepsByStoreTypeAndShippingMethod =
        FilterStepsByStoreTypeAndShippingMethod()

    @Provides
    @Singleton
    fun provideGetStepsLastIndexSelected(): GetStepsLastIndexSelected =
        GetStepsLastIndexSelected()

    /**
     * Like GetStateTrackingList, it goes to a DAO rather than through OrderRepository.
     */
    @Provides
    @Singleton
    fun provideGetChannelTrackingList(dao: ChannelTrackingDAO): GetChannelTrackingList =
        GetChannelTrackingList(dao)


    @Provides
    @Singleton
    fun provideCheckIfOrderCompleted(): CheckIfOrderCompleted =
        CheckIfOrderCompleted()


    @Provides
    @Singleton
    fun provideGetNewVisibleStepsForCancelled(): GetNewVisibleStepsForCancelled =
        GetNewVisibleStepsForCancelled()

    @Provides
    @Singleton
    fun provideGetErrorMessageStep(): GetErrorMessageStep =
        GetErrorMessageStep()

    /**
     * Each parameter is resolved by Hilt from the providers above, plus LocalLogout from
     * AppModule. A new order use case must be added here both as a parameter and as a constructor
     * argument, or it never reaches OrderUseCases; named arguments keep each one matched to its
     * field.
     */
    @Provides
    @Singleton
    fun provideOrderUseCases(
        getListOrder: GetListOrder,
        localLogout: LocalLogout,
        getStateTrackingList: GetStateTrackingList,
        getTrackingOrder: GetTrackingOrder,
        getLocalTrackingOrder: GetLocalTrackingOrder,
        filterStepsByStoreTypeAndShippingMethod: FilterStepsByStoreTypeAndShippingMethod,
        getStepsLastIndexSelected: GetStepsLastIndexSelected,
        getChannelTrackingList: GetChannelTrackingList,
        checkIfOrderCompleted: CheckIfOrderCompleted,
        getNewVisibleStepsForCancelled: GetNewVisibleStepsForCancelled,
        getErrorMessageStep: GetErrorMessageStep

    ): OrderUseCases = OrderUseCases(
        getListOrder = getListOrder,
        localLogout = localLogout,
        getStateTrackingList = getStateTrackingList,
        getTrackingOrder = getTrackingOrder,
        getLocalTrackingOrder = getLocalTrackingOrder,
        filterStepsByStoreTypeAndShippingMethod = filterStepsByStoreTypeAndShippingMethod,
        getStepsLastIndexSelected = getStepsLastIndexSelected,
        getChannelTrackingList = getChannelTrackingList,
        checkIfOrderCompleted = checkIfOrderCompleted,
        getNewVisibleStepsForCancelled = getNewVisibleStepsForCancelled,
        getErrorMessageStep = getErrorMessageStep
    )


}

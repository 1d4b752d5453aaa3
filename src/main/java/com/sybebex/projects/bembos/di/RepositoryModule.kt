/*
 * Binds the data repositories: OrderRepository to OrderRepositoryImpl, combining order DAOs, the
 * API service, the request wrapper and preferences, and UserRepository built from the API service
 * and the whole database. Dependencies come from LocalModule, RemoteModule and AppModule.
 */
package com.sybebex.projects.bembos.di

import android.app.Application
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.ProductOrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.StateOrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.repositories.OrderRepositoryImpl
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.domain.repository.OrderRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {

    /**
     * The Application and four DAOs are passed by position, so their order must match
     * OrderRepositoryImpl's constructor; the remaining three are passed by name.
     */
    @Provides
    @Singleton
    fun provideOrderRepository(
        app: Application,
        orderDAO: OrderDAO,
        orderDetailDAO: OrderDetailDAO,
        productOrderDetailDAO: ProductOrderDetailDAO,
        stateOrderDetailDAO: StateOrderDetailDAO,
        safeApiRequest: SafeApiRequest,
        api: IApiService,
        preferences: PreferencesUtil
    ): OrderRepository {
        return OrderRepositoryImpl(
            app,
            orderDAO,
            orderDetailDAO,
            productOrderDetailDAO,
            stateOrderDetailDAO,
            safeApiRequest = safeApiRequest,
            api = api,
            preferences = preferences
        )
    }


    /**
     * Takes the AppRoomDatabase itself rather than single DAOs; AuthModule feeds the resulting
     * repository to RecoverPassword.
     */
    @Provides
    @Singleton
    fun provideUserRepository(api: IApiService, database: AppRoomDatabase): UserRepository {
        return UserRepository(api, database)
    }

}

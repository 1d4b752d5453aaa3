/*
 * Builds the network client: a singleton NetworkConnectionInterceptor made from the Application,
 * then the API service built around it.
 */
package com.sybebex.projects.bembos.di

import android.app.Application
import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor
import com.sybebex.projects.bembos.data.retrofit.IApiService
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RemoteModule {

    @Provides
    @Singleton
    fun provideNetworkConnectionInterceptor(app: Application): NetworkConnectionInterceptor {
        return NetworkConnectionInterceptor(app)
    }

    /**
     * Passes the shared interceptor to IApiService.invoke; RepositoryModule injects the resulting
     * service into both repositories.
     */
    @Provides
    @Singleton
    fun provideApiService(networkConnectionInterceptor: NetworkConnectionInterceptor): IApiService {
        return IApiService.invoke(networkConnectionInterceptor)
    }

}

/*
 * Supplies app-wide singletons that other modules consume: the request wrapper used by the order
 * repository, the logout use case bundled into the order use cases, the configured environment,
 * analytics and a broadcast receiver manager.
 */
package com.sybebex.projects.bembos.di

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.config.Environment
import com.sybebex.projects.bembos.data.network.CSafeApiRequest
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.domain.repository.UserAuthRepository
import com.sybebex.projects.bembos.domain.use_case.LocalLogout
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.BroadcastHelper
import com.sybebex.projects.bembos.ui.utils.BroadcastReceiverManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideBroadcastReceiverManager(app: Application): BroadcastReceiverManager {
        // Uses the application context rather than the Application itself, and hands over the
        // BroadcastHelper object directly.
        return BroadcastReceiverManager(app.applicationContext, BroadcastHelper)
    }

    @Provides
    @Singleton
    fun provideSafeApiRequest(): SafeApiRequest = CSafeApiRequest()


    @Provides
    @Singleton
    fun provideLocalLogout(userAuthRepository: UserAuthRepository): LocalLogout =
        LocalLogout(userAuthRepository)

    @Provides
    @Singleton
    fun provideEnvironment(): Environment = ConfigApp.getInstance().environment

    @Provides
    @Singleton
    fun provideFirebaseAnalytics(app: Application): FirebaseAnalytics = FirebaseAnalytics.getInstance(app)

}

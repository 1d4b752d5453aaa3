/*
 * Builds the single EnvironmentSOManager, giving it the Application as context and the libraries'
 * own shared availability checkers.
 */
package com.sybebex.projects.bembos.di

import android.app.Application
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import com.sybebex.projects.bembos.data.utils.EnvironmentSOManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object EnvironmentSOModule {

    @Provides
    @Singleton
    fun provideEnvironmentSOManager(app: Application): EnvironmentSOManager {
        // Named arguments let the two checkers be listed in a different order than the constructor
        // declares them.
        return EnvironmentSOManager(
            context = app,
            huaweiApiAvailability = HuaweiApiAvailability.getInstance(),
            googleApiAvailability = GoogleApiAvailability.getInstance()
        )
    }

}

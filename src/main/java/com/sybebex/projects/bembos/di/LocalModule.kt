/*
 * Provides the local storage layer: the preferences object and one Room database, from which each
 * DAO provider pulls its DAO. Since the database is a singleton and every DAO provider depends on
 * it, all DAOs injected anywhere come from the same database instance, and Hilt caches each DAO
 * after its first request.
 */
package com.sybebex.projects.bembos.di

import android.app.Application
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.dao.AddressDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.ChannelTrackingDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.CreditCardDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.NotificationDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderTrackingStateDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.ProductOrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.StateOrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.WishlistDAO
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object LocalModule {

    /**
     * Returns the PreferencesUtil object itself rather than a new instance, so every consumer
     * shares its state.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(app: Application): PreferencesUtil {
        return PreferencesUtil
    }

    @Provides
    @Singleton
    fun provideRoomDatabase(app: Application): AppRoomDatabase =
        AppRoomDatabase.invoke(app)

    /**
     * Injecting any DAO forces the database to be created first, because each DAO provider takes
     * it as a parameter.
     */
    @Provides
    @Singleton
    fun provideOrderDao(db: AppRoomDatabase): OrderDAO {
        return db.orderDAO()
    }

    @Provides
    @Singleton
    fun provideOrderDetailDao(db: AppRoomDatabase): OrderDetailDAO {
        return db.orderDetailDAO()
    }

    @Provides
    @Singleton
    fun provideNotificationDAO(db: AppRoomDatabase): NotificationDAO {
        return db.notificationDAO()
    }

    @Provides
    @Singleton
    fun provideWishlistDAO(db: AppRoomDatabase): WishlistDAO {
        return db.wishlistDAO()
    }

    @Provides
    @Singleton
    fun provideAddressDAO(db: AppRoomDatabase): AddressDAO {
        return db.addressDAO()
    }

    @Provides
    @Singleton
    fun provideCreditCardDAO(db: AppRoomDatabase): CreditCardDAO {
        return db.creditCardDAO()
    }

    /**
     * This DAO and the three below are consumed by OrderModule and RepositoryModule rather than by
     * AuthUserModule.
     */
    @Provides
    @Singleton
    fun provideOrderTrackingStateDAO(db: AppRoomDatabase): OrderTrackingStateDAO {
        return db.orderTrackingStateDAO()
    }

    @Provides
    @Singleton
    fun provideProductOrderDetailDAO(db: AppRoomDatabase): ProductOrderDetailDAO {
        return db.productOrderDetailDAO()
    }

    @Provides
    @Singleton
    fun provideStateOrderDetailDAO(db: AppRoomDatabase): StateOrderDetailDAO {
        return db.stateOrderDetailDAO()
    }

    @Provides
    @Singleton
    fun provideChannelTrackingDAO(db: AppRoomDatabase): ChannelTrackingDAO {
        return db.channelTrackingDAO()
    }
}

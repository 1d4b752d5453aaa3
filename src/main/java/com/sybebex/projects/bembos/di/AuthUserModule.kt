/*
 * Binds the UserAuthRepository interface to UserAuthRepositoryImpl, wiring it to the preferences
 * object and six DAOs that LocalModule draws from the single Room database.
 */
package com.sybebex.projects.bembos.di

import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.dao.AddressDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.CreditCardDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.NotificationDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.WishlistDAO
import com.sybebex.projects.bembos.data.datasource.db.repositories.UserAuthRepositoryImpl
import com.sybebex.projects.bembos.domain.repository.UserAuthRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AuthUserModule {

    /**
     * Every argument is a singleton from LocalModule, so this repository shares its OrderDAO,
     * OrderDetailDAO and preferences instances with the OrderRepositoryImpl built in
     * RepositoryModule. AppModule wraps the result in LocalLogout, which OrderModule then bundles
     * into OrderUseCases.
     */
    @Provides
    @Singleton
    fun provideUserAuthRepository(
        preferences: PreferencesUtil,
        notificationDAO: NotificationDAO,
        wishlistDAO: WishlistDAO,
        orderDAO: OrderDAO,
        addressDAO: AddressDAO,
        creditCardDAO: CreditCardDAO,
        orderDetailDAO: OrderDetailDAO
    ): UserAuthRepository =
        UserAuthRepositoryImpl(
            preferences = preferences,
            notificationDAO = notificationDAO,
            wishlistDAO = wishlistDAO,
            orderDAO = orderDAO,
            addressDAO = addressDAO,
            creditCardDAO = creditCardDAO,
            orderDetailDAO = orderDetailDAO
        )
}

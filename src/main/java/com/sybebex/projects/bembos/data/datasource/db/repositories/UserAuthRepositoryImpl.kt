/*
 * Clears all locally kept user data on logout. It first resets the stored preferences, then
 * empties the notification, wishlist, order, address, credit-card and order-detail tables through
 * their DAOs.
 */
package com.sybebex.projects.bembos.data.datasource.db.repositories

import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.dao.AddressDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.CreditCardDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.NotificationDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.OrderDetailDAO
import com.sybebex.projects.bembos.data.datasource.db.dao.WishlistDAO
import com.sybebex.projects.bembos.domain.repository.UserAuthRepository

class UserAuthRepositoryImpl(
    private val preferences: PreferencesUtil,
    private val notificationDAO: NotificationDAO,
    private val wishlistDAO: WishlistDAO,
    private val orderDAO: OrderDAO,
    private val addressDAO: AddressDAO,
    private val creditCardDAO: CreditCardDAO,
    private val orderDetailDAO: OrderDetailDAO
) : UserAuthRepository{

    /**
     * The steps run in sequence; if one throws, the later tables are left uncleared.
     */
    override suspend fun localLogout() {
        preferences.logout()
        notificationDAO.deleteAllData()
        wishlistDAO.deleteAllData()
        orderDAO.deleteAllData()
        addressDAO.deleteAllData()
        creditCardDAO.deleteAllData()
        orderDetailDAO.deleteAllData()
    }

}

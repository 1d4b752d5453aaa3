/*
 * Exposes account, wishlist, notification and credit-card operations to the UI by forwarding each
 * call to one of four injected repositories, and keeps no state of its own. Most methods are
 * suspend functions that use withContext(Dispatchers.IO), so the repository call runs on the IO
 * pool and the caller resumes on its own dispatcher with the result. setSessionToken, getUser,
 * logout and deleteCreditCards are plain functions, so their repository call runs on whichever
 * thread calls them. Every nullable String argument is turned into an empty string with orEmpty
 * before it is passed on, so the repositories only ever receive non-null text.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.sybebex.projects.bembos.data.datasource.db.entities.NotificationEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.PushNotificationEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.WishlistEntity
import com.sybebex.projects.bembos.data.models.UserData
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse
import com.sybebex.projects.bembos.data.network.response.auth.LoginResponse
import com.sybebex.projects.bembos.data.network.response.main.CustomerInfoResponse
import com.sybebex.projects.bembos.data.repository.CreditCardRepository
import com.sybebex.projects.bembos.data.repository.NotificationRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.data.repository.WishlistRepository
import com.sybebex.projects.bembos.ui.presentation.splash.models.DeepLinkData
import com.sybebex.projects.bembos.ui.utils.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The credit-card repository is used only by existCreditCards. deleteCreditCards goes through the
 * user repository instead.
 */
class UserViewModel(
    private val repository: UserRepository,
    private val repositoryWishlist: WishlistRepository,
    private val repositoryNotification: NotificationRepository,
    private val repositoryCreditCard: CreditCardRepository,
) : ViewModel() {

    /**
     * This suspends and returns the repository's Resource, while logout further down calls
     * logoutData synchronously and returns nothing. The two paths are separate, so a caller that
     * needs both must call both.
     */
    suspend fun customerLogout(): Resource<Boolean> = withContext(Dispatchers.IO) {
        repository.logout()
    }

    /**
     * The LoginResponse is returned unwrapped, unlike the Resource results elsewhere. Any
     * exception thrown by repository.login inside withContext is rethrown to the caller, so the
     * caller must catch it.
     */
    suspend fun login(email: String, password: String): LoginResponse = withContext(Dispatchers.IO) {
        repository.login(email = email, password = password)
    }

    suspend fun customerCreate(
        email: String,
        firstname: String,
        lastname: String,
        password: String,
        confirmPassword: String,
        typeDoc: Int,
        nroDoc: String,
        phone: String?,
        notifications: Boolean,
        acceptTransferData: Boolean,
    ): Resource<Boolean> = withContext(Dispatchers.IO) {
        // Arguments are passed by position, so their order must match the repository signature.
        // Only phone is nullable here: a null phone is sent as "", while every other field goes
        // through unchanged.
        repository.customerCreate(
            email,
            firstname,
            lastname,
            password,
            confirmPassword,
            typeDoc,
            nroDoc,
            phone.orEmpty(),
            notifications,
            acceptTransferData,
        )
    }

    /**
     * Facebook login returns a raw LoginResponse, while loginGoogle below returns
     * Resource<Boolean>. Callers must therefore handle the two results differently.
     */
    suspend fun loginfacebook(
        firstname: String,
        lastname: String,
        email: String,
        facebookId: String,
        token: String,
    ): LoginResponse = withContext(Dispatchers.IO) {
        repository.loginFacebook(
            firstname,
            lastname,
            email,
            facebookId,
            token,
        )
    }

    suspend fun loginGoogle(
        firstname: String,
        lastname: String,
        email: String,
        token: String,
    ): Resource<Boolean> = withContext(Dispatchers.IO) {
        repository.loginGoogle(
            firstname,
            lastname,
            email,
            token,
        )
    }

    /**
     * The response type is returned as is, so the caller has to inspect it for success itself.
     */
    suspend fun resetPassword(
        email: String,
    ): BaseSessionResponse = withContext(Dispatchers.IO) {
        repository.resetPassword(
            email,
        )
    }

    /**
     * Only a Boolean wrapped in Resource reaches the caller. The customer fields themselves are
     * not returned by this method.
     */
    suspend fun customerInfo(
    ): Resource<Boolean> = withContext(Dispatchers.IO) {
        repository.customerInfo()
    }

    suspend fun customerUpdate(
        firstname: String,
        lastname: String,
        email: String,
        numberDoc: String,
        typeDoc: Int,
        password: String,
        currentPassword: String
    ): CustomerInfoResponse = withContext(Dispatchers.IO) {
        repository.customerUpdate(
            firstname,
            lastname,
            email,
            numberDoc,
            typeDoc,
            password,
            currentPassword
        )
    }

    /**
     * Unlike customerUpdate, most fields may be null and become "" before forwarding. For example,
     * password = null with currentPassword = null sends "" for both, and email, numberDoc and
     * typeDoc must always be given.
     */
    suspend fun customerUpdate2(
        firstname: String?,
        lastname: String?,
        email: String,
        numberDoc: String,
        typeDoc: Int,
        password: String?,
        currentPassword: String?,
        webPhone: String?,
        dateOfBirth: String?,
        notifications: Boolean,
        acceptDataTransfer: Boolean,
        isSocialLogin: Boolean,
    ): Resource<Boolean> = withContext(Dispatchers.IO) {
        repository.customerUpdate2(
            firstname.orEmpty(),
            lastname.orEmpty(),
            email,
            numberDoc,
            typeDoc,
            password.orEmpty(),
            currentPassword.orEmpty(),
            webPhone.orEmpty(),
            dateOfBirth.orEmpty(),
            notifications,
            acceptDataTransfer,
            isSocialLogin,
        )
    }

    suspend fun appToken(
        uuid: String, device: String, description: String
    ): Resource<Boolean> = withContext(Dispatchers.IO) {
        repository.appToken(
            uuid, device, description
        )
    }

    /**
     * isPage defaults to false, so homeBlock("x") and homeBlock("x", false) make the same
     * repository call. The map comes straight from the repository.
     */
    suspend fun homeBlock(
        identifier: String, isPage: Boolean = false
    ): Resource<HashMap<String, String>> = withContext(Dispatchers.IO) {
        repository.homeBlock(
            identifier = identifier,
            isPage = isPage,
        )
    }

    suspend fun wishlist(): Resource<List<WishlistEntity>> = withContext(Dispatchers.IO) {
        repositoryWishlist.wishlist()
    }

    /**
     * This is not a suspend function, so the token is stored on the calling thread.
     */
    fun setSessionToken(token: String) {
        repository.setSessionToken(token)
    }

    /**
     * This overload takes 17 parameters, including quoteId, and the one below takes 16 without it.
     * Kotlin picks between them by the arguments given, so adding or removing an argument can
     * silently switch overloads.
     */
    suspend fun setUser(
        id: Int,
        email: String,
        firstname: String,
        lastname: String?,
        numberDoc: String?,
        typeDoc: Int,
        points: Int,
        groupId: Int,
        default_billing: Int,
        default_shipping: Int,
        quoteId: Int,
        isSocialLogin: Boolean,
        createdAt: String?,
        notifications: Boolean,
        acceptTransferData: Boolean,
        dateOfBirth: String?,
        webPhone: String?,
    ) {
        // withContext is used inside a block body, so the function returns Unit whatever
        // repository.setUser returns.
        withContext(Dispatchers.IO) {
            repository.setUser(
                id,
                email,
                firstname,
                lastname.orEmpty(),
                numberDoc.orEmpty(),
                typeDoc,
                points,
                groupId,
                default_billing,
                default_shipping,
                quoteId,
                isSocialLogin,
                createdAt.orEmpty(),
                notifications,
                acceptTransferData,
                dateOfBirth.orEmpty(),
                webPhone.orEmpty()
            )
        }
    }

    suspend fun setUser(
        id: Int,
        email: String,
        firstname: String,
        lastname: String?,
        numberDoc: String?,
        typeDoc: Int,
        points: Int,
        groupId: Int,
        defaultBilling: Int,
        defaultShipping: Int,
        isSocialLogin: Boolean,
        createdAt: String?,
        notifications: Boolean,
        acceptTransferData: Boolean,
        dateOfBirth: String?,
        webPhone: String?,
    ) {
        withContext(Dispatchers.IO) {
            // This is the same forwarding as the first overload, with no quote id passed to the
            // repository.
            repository.setUser(
                id,
                email,
                firstname,
                lastname.orEmpty(),
                numberDoc.orEmpty(),
                typeDoc,
                points,
                groupId,
                defaultBilling,
                defaultShipping,
                isSocialLogin,
                createdAt.orEmpty(),
                notifications,
                acceptTransferData,
                dateOfBirth.orEmpty(),
                webPhone.orEmpty()
            )
        }
    }

    /**
     * The deep-link path is passed to the repository as given, with no trimming or null handling.
     */
    suspend fun getIdByPath(path: String): Resource<DeepLinkData> = withContext(Dispatchers.IO) {
        repository.getIdByPath(path)
    }

    /**
     * This runs synchronously on the caller's thread. A null result is passed through for the
     * caller to handle.
     */
    fun getUser(): UserData? {
        return repository.getUser()
    }

    suspend fun notifications(): Resource<List<NotificationEntity>> = withContext(Dispatchers.IO) {
        repositoryNotification.notifications()
    }

    suspend fun pushNotifications(): Resource<List<PushNotificationEntity>> =
        withContext(Dispatchers.IO) {
            repositoryNotification.pushNotifications()
        }

    suspend fun pushNotificationsNoReaded(): Resource<List<PushNotificationEntity>> =
        withContext(Dispatchers.IO) {
            // The ViewModel name says "NoReaded", but it forwards to pushNotificationsByReaded.
            // Any filtering is decided inside the repository.
            repositoryNotification.pushNotificationsByReaded()
        }

    fun logout() {
        repository.logoutData()
    }

    /**
     * This runs synchronously through the user repository, not through the credit-card repository
     * that existCreditCards uses.
     */
    fun deleteCreditCards() {
        repository.deleteCreditCards()
    }

    suspend fun existCreditCards(): Boolean = withContext(Dispatchers.IO) {
        repositoryCreditCard.existCreditCards()
    }
}

/*
 * Repository that turns the backend's customer endpoints into local session state and results that
 * screens can show, and also reads cached loyalty, search-suggestion and category rows from the
 * Room database. Most methods follow one path. They run a request through apiRequest and return
 * tokenExpired when the server reports the customer as logged out while preferences still say
 * logged in. They store any non-empty newSessionToken, copy the customer payload into
 * PreferencesUtil through setUser, and map network and API exceptions to localized error strings.
 * PreferencesUtil is the shared state that every method reads or writes.
 */
package com.sybebex.projects.bembos.data.repository

import android.util.Log

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.SearchSuggestionEntity
import com.sybebex.projects.bembos.data.exception.ApiErrorException
import com.sybebex.projects.bembos.data.exception.ApiException
import com.sybebex.projects.bembos.data.exception.NoInternetException
import com.sybebex.projects.bembos.data.exception.ValidationAccountException
import com.sybebex.projects.bembos.data.models.UserData
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse
import com.sybebex.projects.bembos.data.network.response.auth.LoginResponse
import com.sybebex.projects.bembos.data.network.response.main.CustomerInfoResponse
import com.sybebex.projects.bembos.data.retrofit.IApiService
import com.sybebex.projects.bembos.ui.presentation.splash.models.DeepLinkData
import com.sybebex.projects.bembos.ui.utils.Coroutines
import com.sybebex.projects.bembos.ui.utils.DeepLinkPathType
import com.sybebex.projects.bembos.ui.utils.Resource

import java.net.SocketTimeoutException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no mutable fields of its own, so all session state lives in PreferencesUtil and the Room
 * database. Two calls to this class see the same state only through those stores.
 */
class UserRepository(
    private val api: IApiService,
    private val db: AppRoomDatabase
) : SafeApiRequest() {


    /**
     * Returns the raw LoginResponse and does not catch errors, so exceptions from apiRequest reach
     * the caller. No preferences are written here; the caller must check success and persist the
     * user.
     */
    suspend fun login(email: String, password: String): LoginResponse {
        return apiRequest { loginRequest(email, password, api) }
    }


    /**
     * Like login, passes the Facebook profile and token straight through and propagates any
     * exception. The caller decides what to store from the returned response.
     */
    suspend fun loginFacebook(
        firstname: String,
        lastname: String,
        email: String,
        facebookId: String,
        token: String
    ): LoginResponse {
        return apiRequest { loginFacebookRequest(firstname, lastname, email, facebookId, token, api) }
    }

    /**
     * Signs in with a Google profile and, on success, stores the session token and the full
     * customer profile. Errors come back as a Resource, except ValidationAccountException, which
     * is rethrown so the caller can route the user to account validation.
     */
    @Throws(ValidationAccountException::class)
    suspend fun loginGoogle(
        firstname: String,
        lastname: String,
        email: String,
        token: String
    ): Resource<Boolean> {
        return try {
            val response = apiRequest { loginGoogleRequest(firstname, lastname,
                email, token, api) }

            // Only an explicit false triggers this, so a null customerLoggedIn falls through. The
            // check runs before the token update, so an expired session never overwrites the
            // stored token.
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged)
                return Resource.tokenExpired("", null)

            when (response.success) {
                true -> {

                    // The token is saved before the payload checks below. A success response with
                    // missing data still leaves the new token in place even though an error is
                    // returned.
                    response.newSessionToken?.let {
                        if (it != "")
                            setSessionToken(it)
                    }

                    // Each of the three elvis returns exits the whole function with an error
                    // before setUser runs. A response without data, infoCustomer or entityId
                    // therefore leaves the stored profile unchanged.
                    val data = response.data
                        ?: return Resource.error(
                            response.customerMsg ?: BembosApp.instance.resources.getString(
                                R.string.message_error_unexpected
                            ), null
                        )

                    val infoCustomer = data.infoCustomer
                        ?: return Resource.error(
                            response.customerMsg ?: BembosApp.instance.resources.getString(
                                R.string.message_error_unexpected
                            ), null
                        )

                    // With 17 arguments, an Int quoteId and then a Boolean, this resolves to the
                    // overload that also sets the cart id. A missing quoteId becomes -1, and the
                    // social-login flag is fixed to true here.
                    setUser(
                        infoCustomer.entityId
                            ?: return Resource.error(
                                response.customerMsg ?: BembosApp.instance.resources.getString(
                                    R.string.message_error_unexpected
                                ), null
                            ),
                        infoCustomer.email ?: "",
                        infoCustomer.firstname ?: "",
                        infoCustomer.lastname ?: "",
                        infoCustomer.nroDoc ?: "",
                        infoCustomer.typeDoc ?: 0,
                        infoCustomer.points ?: 0,
                        infoCustomer.groupId ?: 0,
                        infoCustomer.defaultBilling ?: 0,
                        infoCustomer.defaultShipping ?: 0,
                        data.quoteId ?: -1,
                        true,
                        infoCustomer.createdAt ?: "",
                        (infoCustomer.notifications ?: 0) == 1,
                        (infoCustomer.accept_data_transfer ?: 0) == 1,
                        infoCustomer.dateOfBirth ?: "",
                        infoCustomer.webPhone ?: ""
                    )

                    Resource.success(true)
                }
                else -> {

                    // Only the value 1 forces validation. Null or any other number falls to the
                    // plain error built from customerMsg or the generic message.
                    if (response.forceAccountValidation != null && response.forceAccountValidation == 1) {
                        throw ValidationAccountException(
                            BembosApp.instance.resources.getString(R.string.message_error_validation_account)
                        )
                    } else
                        Resource.error(
                            response.customerMsg
                                ?: BembosApp.instance.resources.getString(R.string.message_error_unexpected), null
                        )
                }
            }
        } catch (e: ApiException) {

            // ApiException, timeouts and lost connectivity each map to a separate localized
            // string. Every other exception gets the generic unexpected-error text.
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {

            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {

            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: ValidationAccountException) {

            // This clause sits before the catch-all Exception clause. If it were moved below, the
            // validation exception would be swallowed into a generic error and the caller could no
            // longer react to it.
            throw e
        } catch (e: Exception) {

            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Returns the raw reset response without handling the session token or exceptions. The caller
     * must inspect it.
     */
    suspend fun resetPassword(email: String): BaseSessionResponse  {
        return apiRequest { resetPasswordRequest(email, api) }
    }

    /**
     * Unlike resetPassword, this maps the response to a Resource and handles token expiry and
     * exceptions in the same way as the other wrapped calls.
     */
    suspend fun resetPasswordAccount(email: String): Resource<Boolean> {
        try {
            val response = apiRequest { resetPasswordAccountRequest(email, api) }

            if (response.customerLoggedIn == false && PreferencesUtil.isLogged)
                return Resource.tokenExpired("", null)

            return when (response.success) {
                true -> {

                    response.newSessionToken?.let {
                        if (it != "")
                            // Writes the preference directly instead of calling setSessionToken;
                            // the effect is the same single assignment.
                            PreferencesUtil.sessionToken = it
                    }
                    Resource.success(true)
                }
                else -> {
                    Resource.error(
                        response.customerMsg ?: BembosApp.instance.resources.getString(
                            R.string.message_error_unexpected
                        ), null
                    )
                }
            }
        } catch (e: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Refreshes the stored profile from the server using the current session token.
     */
    suspend fun customerInfo(): Resource<Boolean> {
        return try {
            val customerInfo = apiRequest {
                // The params map is built inside the apiRequest lambda, so the token is read at
                // the moment the request runs. An empty stored token is left out entirely rather
                // than sent as an empty value.
                val params = HashMap<String, String>()
                params["language"] = ConfigApp.instance.language
                if (PreferencesUtil.sessionToken != "")
                    params["session_token"] = PreferencesUtil.sessionToken
                api.customerInfo(ConfigApp.instance.environment.api_key, params)
            }
            // A server report that the customer is not logged in, while the device believes it is,
            // yields tokenExpired instead of updating anything.
            if (customerInfo.customerLoggedIn == false && PreferencesUtil.isLogged)
                return Resource.tokenExpired("", null)

            when (customerInfo.success) {
                true -> {
                    customerInfo.newSessionToken?.let {
                        if (it != "")
                            setSessionToken(it)
                    }
                    val data = customerInfo.data
                        ?: return Resource.error(
                            customerInfo.customerMsg ?: BembosApp.instance.resources.getString(
                                R.string.message_error_unexpected
                            ), null
                        )

                    // With 16 arguments this is the overload without quoteId, so the cart id and
                    // cart count are not touched on a refresh. isSocialLogin is carried over from
                    // preferences so a social account keeps its flag.
                    setUser(
                        data.entityId
                            ?: return Resource.error(
                                customerInfo.customerMsg ?: BembosApp.instance.resources.getString(
                                    R.string.message_error_unexpected
                                ), null
                            ),
                        data.email ?: "",
                        data.firstname ?: "",
                        data.lastname ?: "",
                        data.nroDoc ?: "",
                        data.typeDoc ?: 0,
                        data.points ?: 0,
                        data.groupId ?: 0,
                        data.defaultBilling ?: 0,
                        data.defaultShipping ?: 0,
                        PreferencesUtil.isSocialLogin,
                        data.createdAt ?: "",
                        (data.notifications ?: 0) == 1,
                        (data.accept_data_transfer ?: 0) == 1,
                        data.dateOfBirth ?: "",
                        data.webPhone ?: ""
                    )

                    Resource.success(true)
                }
                else -> {
                    Resource.error(
                        customerInfo.customerMsg ?: BembosApp.instance.resources.getString(
                            R.string.message_error_unexpected
                        ), null
                    )
                }
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Registers the device with the backend. On success only a non-empty new session token is
     * stored.
     */
    suspend fun appToken(uuid: String, device: String, description: String): Resource<Boolean> {
        return try {
            val response = apiRequest { appTokenRequest(uuid, device, description, api) }

            if (response.customerLoggedIn == false && PreferencesUtil.isLogged)
                return Resource.tokenExpired("", null)

            return when (response.success) {
                true -> {

                    response.newSessionToken?.let {
                        if (it != "")
                            setSessionToken(it)
                    }

                    Resource.success(true)
                }
                else -> {
                    Resource.error(
                        response.customerMsg ?: BembosApp.instance.resources.getString(
                            R.string.message_error_unexpected
                        ), null
                    )
                }
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Returns the raw update response with no preference or token handling. Exceptions propagate
     * to the caller.
     */
    suspend fun customerUpdate(
        firstname: String,
        lastname: String,
        email: String,
        numberDoc: String,
        typeDoc: Int,
        password: String,
        currentPassword: String
    ): CustomerInfoResponse {
        return apiRequest {
            customerUpdateRequest(
                firstname,
                lastname,
                email,
                numberDoc,
                typeDoc,
                password,
                currentPassword,
                api
            )
        }
    }

    /**
     * Updates the profile and, when the server echoes the customer back, stores it locally. Unlike
     * customerUpdate, errors are returned as a Resource.
     */
    suspend fun customerUpdate2(
        firstname: String,
        lastname: String,
        email: String,
        numberDoc: String,
        typeDoc: Int,
        password: String,
        currentPassword: String,
        webPhone: String,
        dateOfBirth: String,
        notifications: Boolean,
        acceptDataTransfer: Boolean,
        isSocialLogin: Boolean

    ): Resource<Boolean> {
        return try {
            val response = apiRequest {
                customerUpdate2Request(
                    firstname,
                    lastname,
                    email,
                    numberDoc,
                    typeDoc,
                    password,
                    currentPassword,
                    webPhone,
                    dateOfBirth,
                    notifications,
                    acceptDataTransfer,
                    api
                )
            }

            // Same expiry rule as the other wrapped calls: an explicit false while isLogged is set
            // returns tokenExpired before any write.
            if (response.customerLoggedIn == false && PreferencesUtil.isLogged)
                return Resource.tokenExpired("", null)

            when (response.success) {
                true -> {

                    response.newSessionToken?.let {
                        if (it != "")
                            setSessionToken(it)
                    }

                    // Only a present data block counts as success. The inner return leaves the
                    // function with success right after setUser, and a null data skips to the
                    // error built below even though success was true.
                    response.data?.let {
                        setUser(
                            it.entityId
                                ?: return Resource.error(
                                    if (response.customerMsg.isNullOrBlank())
                                        BembosApp.instance.resources.getString(
                                            R.string.message_error_unexpected
                                        )
                                    else
                                        response.customerMsg, null
                                ),
                            it.email ?: "",
                            it.firstname ?: "",
                            it.lastname ?: "",
                            it.nroDoc ?: "",
                            it.typeDoc ?: 0,
                            it.points ?: 0,
                            it.groupId ?: 0,
                            it.defaultBilling ?: 0,
                            it.defaultShipping ?: 0,
                            isSocialLogin,
                            it.createdAt ?: "",
                            (it.notifications ?: 0) == 1,
                            (it.accept_data_transfer ?: 0) == 1,
                            it.dateOfBirth ?: "",
                            it.webPhone ?: ""
                        )
                        // This return exits customerUpdate2 itself, not just the let block, so the
                        // error below is reached only when data is null.
                        return Resource.success(true)
                    }

                    // Here a blank customerMsg also falls back to the generic text, not only a
                    // null one. A message of "  " therefore shows the unexpected-error string.
                    Resource.error(
                        if (response.customerMsg.isNullOrBlank())
                            BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        else
                            response.customerMsg, null
                    )
                }
                else -> {
                   Resource.error(
                        if (response.customerMsg.isNullOrBlank())
                            BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        else
                            response.customerMsg, null
                    )
                }
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Fetches a content block or page by identifier. The result is a map with the keys "title" and
     * "content".
     */
    suspend fun homeBlock(identifier: String, isPage: Boolean = false): Resource<HashMap<String, String>> {
        return try {
            val homeBlock = apiRequest { homeBlockRequest(identifier, isPage, api) }

            if (homeBlock.customerLoggedIn == false && PreferencesUtil.isLogged)
                return Resource.tokenExpired("", null)

            when (homeBlock.success) {
                true -> {

                    homeBlock.newSessionToken?.let {
                        if (it != "")
                            setSessionToken(it)
                    }
            // Both keys are always present. A missing data block or field becomes an empty string,
            // so callers never get a missing key.
            val data = HashMap<String, String>()
                    data["title"] = homeBlock.data?.title ?: ""

                    data["content"] = homeBlock.data?.content ?: ""
                    Resource.success(data)
                }
                else -> {
                    Resource.error(
                        homeBlock.customerMsg ?: BembosApp.instance.resources.getString(
                            R.string.message_error_unexpected
                        ), null
                    )
                }
            }
        }  catch (e: ApiException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Overload that first saves the profile through the 16-parameter version and then records the
     * cart id. Resolution depends on argument count and the Int/Boolean position, so adding or
     * reordering a parameter can silently switch which overload a caller hits.
     */
    suspend fun setUser(
        id: Int,
        email: String,
        firstname: String,
        lastname: String,
        numberDoc: String,
        typeDoc: Int,
        points: Int,
        groupId: Int,
        default_billing: Int,
        default_shipping: Int,
        quoteId: Int,
        isSocialLogin: Boolean,
        createdAt: String,
        notifications: Boolean,
        acceptDataTransfer: Boolean,
        dateOfBirth: String,
        webPhone: String
    ) {
        // Delegates everything except quoteId, so loyalty lookup and the login flag are handled in
        // one place.
        setUser(
            id,
            email,
            firstname,
            lastname,
            numberDoc,
            typeDoc,
            points,
            groupId,
            default_billing,
            default_shipping,
            isSocialLogin,
            createdAt,
            notifications,
            acceptDataTransfer,
            dateOfBirth,
            webPhone
        )

        // The cart id is stored as text. A missing quote passed in as -1 is stored as "-1".
        PreferencesUtil.cartId = quoteId.toString()
        // The cart count is reset whenever a new cart id is recorded, so a previous customer's
        // count is not carried over.
        PreferencesUtil.resetCartCount()
    }

    /**
     * Ends the session on the server. Unlike the other wrapped calls, there is no token-expired
     * check here, and local data is not cleared; logoutData does that.
     */
    suspend fun logout(): Resource<Boolean> {
        return try {
            val customerInfo = apiRequest {
                val params = HashMap<String, String>()
                params["language"] = ConfigApp.instance.language
                if (PreferencesUtil.sessionToken != "")
                    params["session_token"] = PreferencesUtil.sessionToken
                api.customerLogout(ConfigApp.instance.environment.api_key, params)
            }

            // A successful logout may still return a new session token, which is stored so later
            // anonymous requests use it.
            when (customerInfo.success) {
                true -> {
                    customerInfo.newSessionToken?.let {
                        if (it != "")
                            setSessionToken(it)
                    }

                    Resource.success(true)
                }
                else -> {
                    Resource.error(
                        customerInfo.customerMsg ?: BembosApp.instance.resources.getString(
                            R.string.message_error_unexpected
                        ), null
                    )
                }
            }
        } catch (e: ApiException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Creates an account and, on success, signs the customer in locally with the returned profile
     * and cart.
     */
    suspend fun customerCreate(email: String, firstname: String,
                             lastname: String, password: String,
                             confirmPassword: String, typeDoc: Int,
                             nroDoc: String, phone: String,
                             notifications: Boolean,
                             acceptTransferData: Boolean
    ): Resource<Boolean> {
        try {
            val response = apiRequest { customerCreateRequest(email, firstname, lastname, password,
                confirmPassword, typeDoc, nroDoc, phone, notifications,
                acceptTransferData, api) }

            // No customerLoggedIn check runs here, since a fresh registration is not expected to
            // have a session to expire.
            return when (response.success) {
                true -> {

                    response.newSessionToken?.let {
                        if (it != "")
                            setSessionToken(it)
                    }

                    val data = response.data
                        ?: return Resource.error(
                            response.customerMsg ?: BembosApp.instance.resources.getString(
                                R.string.message_error_unexpected
                            ), null
                        )

                    // If infoCustomer or its entityId is missing, the function returns an error
                    // before any profile write. Once it is non-null, smart casting lets the
                    // following lines read infoCustomer without safe calls. The social flag is
                    // fixed to false for accounts created here.
                    setUser(
                        data.infoCustomer?.entityId
                            ?: return Resource.error(
                                response.customerMsg ?: BembosApp.instance.resources.getString(
                                    R.string.message_error_unexpected
                                ), null
                            ),
                        data.infoCustomer.email ?: "",
                        data.infoCustomer.firstname ?: "",
                        data.infoCustomer.lastname ?: "",
                        data.infoCustomer.nroDoc ?: "",
                        data.infoCustomer.typeDoc ?: 0,
                        data.infoCustomer.points ?: 0,
                        data.infoCustomer.groupId ?: 0,
                        data.infoCustomer.defaultBilling ?: 0,
                        data.infoCustomer.defaultShipping ?: 0,
                        data.quoteId ?: -1,
                        false,
                        data.infoCustomer.createdAt ?: "",
                        (data.infoCustomer.notifications ?: 0) == 1,
                        (data.infoCustomer.accept_data_transfer ?: 0) == 1,
                        data.infoCustomer.dateOfBirth ?: "",
                        data.infoCustomer.webPhone ?: ""
                    )

                    Resource.success(true)
                }
                else -> {
                    Resource.error(
                        response.customerMsg ?: BembosApp.instance.resources.getString(
                            R.string.message_error_unexpected
                        ), null
                    )
                }
            }
        }  catch (e: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Writes the full customer profile into PreferencesUtil and marks the session as logged in. It
     * then looks up the loyalty row for the group to set the customer's category and loyalty name.
     */
    suspend fun setUser(
        id: Int,
        email: String,
        firstname: String,
        lastname: String,
        numberDoc: String,
        typeDoc: Int,
        points: Int,
        groupId: Int,
        default_billing: Int,
        default_shipping: Int,
        isSocialLogin: Boolean,
        createdAt: String,
        notifications: Boolean,
        acceptDataTransfer: Boolean,
        dateOfBirth: String,
        webPhone: String
    ) {
        // The flag is set first and unconditionally. Any successful call that reaches setUser
        // marks the device as logged in, even if fields below are empty.
        PreferencesUtil.isLogged = true
        PreferencesUtil.isSocialLogin = isSocialLogin

        PreferencesUtil.customerId = id.toString()
        PreferencesUtil.customerEmail = email
        PreferencesUtil.customerName = firstname
        PreferencesUtil.customerLastname = lastname
        // Removes every occurrence of the text "null", so a document number that arrives as "null"
        // is stored as an empty string.
        PreferencesUtil.customerDocumentNumber = numberDoc.replace("null", "")
        PreferencesUtil.customerDocumentType = typeDoc
        PreferencesUtil.customerPoints = points
        PreferencesUtil.customerGroupId = groupId
        PreferencesUtil.customerCreatedAt = createdAt
        PreferencesUtil.customerNotifications = notifications
        PreferencesUtil.customerDataTransfer = acceptDataTransfer
        PreferencesUtil.customerDateOfBirth = dateOfBirth
        PreferencesUtil.customerPhone = webPhone

        // The lookup uses groupId, so the loyalty tier follows the customer's group. getLoyalty
        // switches to the IO dispatcher, which is why this method must be suspend.
        getLoyalty(groupId)?.let {
            Log.v("USerRespository","product PreferencesUtil.setCustomerCategoryId: loyalty: "+ it.categoryID)
            // The category id goes through its string form and then toIntOrNull: a value of 5
            // becomes "5" and then 5. Text that is not a number becomes null instead of throwing.
            PreferencesUtil.customerCategoryId = it.categoryID.toString().toIntOrNull()
            PreferencesUtil.customerLoyaltyName = it.name ?: ""
        } ?: run {
            // With no loyalty row for the group, the category is cleared and the name emptied, so
            // values from a previous customer do not remain.
            PreferencesUtil.customerCategoryId = null
            PreferencesUtil.customerLoyaltyName = ""
        }
        Log.v("USerRespository","product PreferencesUtil.setCustomerCategoryId: "+  PreferencesUtil.customerCategoryId)

    }

    /**
     * Resolves a deep-link path to a product or category id on the server. The result is a
     * DeepLinkData tagged with the path type.
     */
    suspend fun getIdByPath(path: String): Resource<DeepLinkData> {
        try {
            val response = apiRequest { getIdByPathRequest(path,api) }

            if (response.customerLoggedIn == false && PreferencesUtil.isLogged)
                return Resource.tokenExpired("", null)

            when (response.success) {
                true -> {

                    response.newSessionToken?.let {
                        if (it != "")
                            setSessionToken(it)
                    }

                    // The default is id -1 with type NONE, returned when the response has no data
                    // or neither id is set.
                    var data: DeepLinkData = DeepLinkData(-1, "", path, DeepLinkPathType.NONE)
                    // A product id takes priority, and the category id is read only when productId
                    // is null. For example, productId 12 with categoryId 3 yields (12, PRODUCT).
                    response.data?.let {
                        it.productId?.let { id ->
                            data = DeepLinkData(id, "", path, DeepLinkPathType.PRODUCT)
                        }
                            ?: run {
                                it.categoryId?.let { id ->
                                    data =
                                        DeepLinkData(id, "", path, DeepLinkPathType.CATEGORY)
                                }

                            }
                    }
                    return Resource.success(data)
                }
                else -> {
                    // Failure carries both a message and an ApiErrorException with the same text.
                    // The fallback here is the deep-link redirect string rather than the generic
                    // error.
                    return Resource.error(
                        response.customerMsg ?: BembosApp.instance.resources.getString(
                            R.string.message_redirect_deeplink
                        ), null,
                        ApiErrorException(response.customerMsg
                            ?: BembosApp.instance.resources.getString(R.string.message_redirect_deeplink))
                    )
                }
            }

        } catch (e: ApiException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        } catch (e: SocketTimeoutException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_timeout), null)
        } catch (e: NoInternetException) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_connection), null)
        } catch (e: Exception) {
            return Resource.error(BembosApp.instance.resources.getString(R.string.message_error_unexpected), null)
        }
    }

    /**
     * Builds the current user from stored preferences only, with no network call. The values are
     * what the last setUser saved.
     */
    fun getUser(): UserData {
        val id = PreferencesUtil.customerId
        val email = PreferencesUtil.customerEmail
        val firstname = PreferencesUtil.customerName
        val lastname = PreferencesUtil.customerLastname
        val nroDoc = PreferencesUtil.customerDocumentNumber
        val typeDoc = PreferencesUtil.customerDocumentType
        val points = PreferencesUtil.customerPoints
        val groupId = PreferencesUtil.customerGroupId
        // Billing and shipping defaults are not read from storage; they are always -1 in the
        // returned object.
        val default_billing = -1
        val default_shipping = -1
        val webPhone = PreferencesUtil.customerPhone
        val notifications = PreferencesUtil.isCustomerNotifications
        val dataTransfer = PreferencesUtil.isCustomerDataTransfer

        // Arguments are positional. webPhone, dataTransfer and notifications must stay in this
        // order to match UserData's constructor.
        return UserData(
            id,
            email,
            firstname,
            lastname,
            nroDoc,
            typeDoc,
            points,
            groupId,
            default_billing,
            default_shipping,
            webPhone,
            dataTransfer,
            notifications
        )
    }

    /**
     * Single point for storing the session token, which the customerInfo and logout requests read
     * back when building their params.
     */
    fun setSessionToken(token: String) {
        PreferencesUtil.sessionToken = token
    }

    /**
     * Clears local session data: preferences are reset first, then the listed tables are cleared
     * inside Coroutines.io.
     */
    fun logoutData(){
        PreferencesUtil.logout()

        // Loyalty, search-suggestion and category tables are not among those cleared, so that
        // cached catalogue data survives a logout.
        Coroutines.io {
            db.notificationDAO().deleteAll()
            db.wishlistDAO().deleteAll()
            db.orderDAO().deleteAll()
            db.addressDAO().deleteAll()
            db.creditCardDAO().deleteAll()
        }
    }

    /**
     * Clears only the credit-card table, leaving the rest of the session untouched.
     */
    fun deleteCreditCards() {
        Coroutines.io {
            db.creditCardDAO().deleteAll()
        }
    }

    //region BD aplication
    private suspend fun getLoyalty(id: Int): LoyaltyEntity? {
        // Runs the Room query on the IO dispatcher so that setUser can call it from any coroutine
        // context. It returns null when no row matches the id.
        return withContext(Dispatchers.IO) {
            db.loyaltyDAO().get(id)
        }
    }

    /**
     * Returns every stored search suggestion, read on the IO dispatcher.
     */
    suspend fun getSearchSuggestions(): List<SearchSuggestionEntity> {
        return withContext(Dispatchers.IO) {
            db.searchSuggestionDAO().getAll()
        }
    }
    /**
     * Returns the categories at the level given by FIRST_LEVEL_CATEGORY, read on the IO
     * dispatcher.
     */
    suspend fun getSearchSuggestionsCategory(): List<CategoryEntity> {
        return withContext(Dispatchers.IO) {
            db.categoryDAO().getByLevel2(
                FIRST_LEVEL_CATEGORY)
        }
    }
    //endregion

}

/*
 * Links a customer to a cart for a store through ClientRepository.cartCustomerSet and reports the
 * outcome. execute saves the callback and the customer, cart and store ids, then passes this
 * interactor to interactorExecutor. run uses those fields, so execute must come first. run tells
 * apart four outcomes: success, an invalid token, a generic or server error, and a network
 * failure. Each one is posted through mainThreadExecutor.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CartCustomerSetResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartCustomerSetInteractor
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import java.io.IOException

class CartCustomerSetInteractorImpl(
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    clientRepository: ClientRepository) :
    AbstractInteractor(interactorExecutor, mainThreadExecutor),
    CartCustomerSetInteractor {

    private lateinit var mCallback: CartCustomerSetInteractor.Callback
    private var mClientRepository: ClientRepository? = null

    /**
     * The three ids are stored only so that run can forward them in this order: customer, cart,
     * store.
     */
    private lateinit var mCustomerId: String
    private lateinit var mCartId: String
    private lateinit var mStoreId: String

    init {
        mClientRepository = clientRepository
    }

    override fun execute(
        callback: CartCustomerSetInteractor.Callback,
        customerId: String,
        cartId: String,
        storeId: String
    ) {
        this.mCallback = callback
        this.mCustomerId = customerId
        this.mCartId = cartId
        this.mStoreId = storeId

        interactorExecutor?.run(this)
    }

    override fun run() {
        // Without connectivity the repository is not called and the caller gets onNetworkError.
        if(ConnectivityReceiver.isConnected()){
            try {
                val result: CartCustomerSetResponse ? =
                    mClientRepository?.cartCustomerSet(mCustomerId, mCartId, mStoreId)

                if(result == null) {
                    mainThreadExecutor?.execute {
                        mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                    }
                } else {
                    if(result.status){
                        // A true status is not enough: result.success must be exactly true. A null
                        // result or a null or false success counts as failure and gives the
                        // generic error.
                        if(result.result != null && result.result!!.success == true) {
                            mainThreadExecutor?.execute {
                                mCallback.onSuccessCartCustomerSet()
                            }
                        } else {
                            mainThreadExecutor?.execute {
                                mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                            }
                        }

                    } else {

                        // Only a failed status is checked for the invalid-token code. A match
                        // calls onTokenExpires; any other errorCode, including null, gives the
                        // generic error.
                        if(result.errorCode == ValidatorHelper.ERROR_CODE_TOKEN_INVALID){
                            mainThreadExecutor?.execute {
                                mCallback.onTokenExpires()
                            }

                        } else {
                            mainThreadExecutor?.execute {
                                mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                            }
                        }

                    }
                }

            } catch (e: ServiceException) {
                // Relays the exception's message; when that message is null, the caller is not
                // notified.
                e.message?.let { message -> mainThreadExecutor?.execute { mCallback.onError(message) } }
            } catch (e: IOException) {
                // An IOException from the call is reported as a network error, the same as being
                // offline.
                mainThreadExecutor?.execute {
                    mCallback.onNetworkError()
                }
            }
        } else {
            mainThreadExecutor?.execute {
                mCallback.onNetworkError()
            }
        }
    }
}

/*
 * Sends the cart id, store id and address list to ClientRepository.cartCustomerAddresses and
 * reports the result through a callback. execute saves the callback and the three arguments in
 * lateinit fields and passes this interactor to interactorExecutor. run reads those fields, so
 * execute must set them first. On success run saves any returned store code in PreferencesUtil
 * before posting the outcome. Every outcome, including errors, goes through mainThreadExecutor.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.CartCustomerAddressesResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartCustomerAddressesInteractor
import com.sybebex.projects.bembos.ui.presentation.cart.models.AddressBody
import java.io.IOException

class CartCustomerAddressesInteractorImpl(
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    clientRepository: ClientRepository
) : AbstractInteractor(interactorExecutor, mainThreadExecutor), CartCustomerAddressesInteractor {

    private lateinit var mCallback: CartCustomerAddressesInteractor.Callback
    private var mClientRepository: ClientRepository? = null

    /**
     * Captured by execute so run can pass them to cartCustomerAddresses unchanged; the list is
     * used as given.
     */
    private lateinit var mCartId: String
    private lateinit var mStoreId: String
    private lateinit var mAddresses: List<AddressBody>

    init {
        mClientRepository = clientRepository
    }

    override fun execute(
        callback: CartCustomerAddressesInteractor.Callback,
        cartId: String,
        storeId: String,
        addresses: List<AddressBody>
    ) {
        this.mCallback = callback

        this.mCartId = cartId
        this.mStoreId = storeId
        this.mAddresses = addresses

        interactorExecutor?.run(this)
    }

    override fun run() {
        // Offline skips the call and reports onNetworkError, the same callback an IOException
        // produces.
        if(ConnectivityReceiver.isConnected()){
            try {
                val result: CartCustomerAddressesResponse ? =
                    mClientRepository?.cartCustomerAddresses(mCartId, mStoreId, mAddresses)

                if(result == null) {
                    mainThreadExecutor?.execute {
                        mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                    }

                } else {

                    if(result.status) {

                        // Success needs a true status and a statusCode of exactly 200. For
                        // example, status true with statusCode 400 goes to the else branch and
                        // shows the server's message when there is one.
                        if(result.statusCode != null && result.statusCode == 200) {
                            // The store code is saved only when present. A null storeCode leaves
                            // the previously saved code in place, and success is still reported.
                            if(result.storeCode != null)
                                PreferencesUtil.setCurrentStoreCode(result.storeCode)
                            mainThreadExecutor?.execute {
                                mCallback.onSuccessCartCustomerAddresses()
                            }

                        } else {
                            mainThreadExecutor?.execute {
                                // Prefers the message text from the server's result over the
                                // generic string. The check runs inside the posted block, on the
                                // response object captured from run.
                                if(result.result != null && result.result!!.message != null)
                                    mCallback.onError(result.result!!.message.toString())
                                else mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                            }
                        }

                    } else {
                        // A false status always gives the generic error here, even if the response
                        // carries a message.
                        mainThreadExecutor?.execute {
                            mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                        }
                    }
                }

            } catch (e: ServiceException) {
                // The exception's message is passed straight to the caller; a null message means
                // no callback runs.
                e.message?.let { message -> mainThreadExecutor?.execute { mCallback.onError(message) } }
            } catch (e: IOException) {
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

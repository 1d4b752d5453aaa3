/*
 * Asks ClientRepository for a product's selection options and reports them, or an error, to a
 * ProductAvailabilityInteractor.Callback. execute stores the callback and product id and passes
 * this object to interactorExecutor, whose call to run needs both lateinit fields set. run checks
 * connectivity, fetches the response, and posts one callback through mainThreadExecutor per
 * outcome. That is the selection list on success, a server-supplied or generic error message
 * otherwise, or onNetworkError for IO failures and no connection.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.data.SelectionOption
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.ClientRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.ProductAvailabilityInteractor
import java.io.IOException

class ProductAvailabilityInteractorImp constructor(
    interactorExecutor: InteractorExecutor,
    mainThreadExecutor: MainThreadExecutor,
    clientRepository: ClientRepository
) : AbstractInteractor(interactorExecutor, mainThreadExecutor), ProductAvailabilityInteractor {

    private lateinit var mCallback: ProductAvailabilityInteractor.Callback
    private lateinit var mproducId:String
    private var mClientRepository: ClientRepository? = clientRepository

    override fun execute(callback: ProductAvailabilityInteractor.Callback, product_id: String) {
        mCallback = callback
        mproducId = product_id

        interactorExecutor?.run(this)
    }


    override fun run() {
        if (ConnectivityReceiver.isConnected()) {
            try {

                val productAvailabilityResponse =
                    mClientRepository?.availabilityProducCatalog(mproducId)
                if (productAvailabilityResponse == null) {
                    mainThreadExecutor?.execute {
                        val errorMessage =
                            BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        mCallback.onError(errorMessage)
                    }
                } else {
                    if (productAvailabilityResponse.status) {
                        // The callback and selection are copied to locals before posting. The
                        // posted block therefore uses the callback stored at this point, even if
                        // execute runs again before the block does.
                        val callback = mCallback
                        val selection: List<SelectionOption>? =
                            productAvailabilityResponse.result?.selection
                        mainThreadExecutor?.execute {
                            // Unlike the notification list, a success without a selection is an
                            // error, not an empty list. Status true with a null result or a null
                            // selection gives the generic message.
                            if (selection != null) {
                                callback.onSuccessProductAvailability(selection)
                            } else {
                                callback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected))
                            }
                        }
                    }else{
                        mainThreadExecutor?.execute {
                            // When status is false, the error text from result is shown if
                            // present. Otherwise the generic unexpected-error string is used.
                            if(productAvailabilityResponse.result!=null&&productAvailabilityResponse.result!!.error!=null&&productAvailabilityResponse.result!!.error!=null){
                                mCallback?.onError(productAvailabilityResponse.result!!.error!!)
                            }else{
                                val errorMessage =
                                    BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                                mCallback?.onError(errorMessage)
                            }
                        }
                    }
                }

            } catch (e: ServiceException) {
                // The message is read here, before posting, and nothing is posted when it is null.
                val message = e.message
                message?.let { mainThreadExecutor?.execute { mCallback.onError(it) } }

            } catch (e: IOException) {
                mainThreadExecutor?.execute { mCallback?.onNetworkError() }
            }
        } else {
            mainThreadExecutor?.execute { mCallback?.onNetworkError() }
        }
    }
}

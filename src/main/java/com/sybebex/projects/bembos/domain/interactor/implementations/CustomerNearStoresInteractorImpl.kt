/*
 * Looks up stores near a latitude/longitude pair and reports the outcome through a callback.
 * execute stores the callback and coordinates in fields and hands this instance to
 * interactorExecutor. run later reads those fields, checks connectivity, queries
 * mAccountRepository and maps the response or a caught exception to one of the callback's methods.
 * Every callback call is wrapped in mainThreadExecutor.execute, so run never invokes the callback
 * directly.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.data.models.CustomerNearStoresResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerNearStoresInteractor
import java.io.IOException

class CustomerNearStoresInteractorImpl (interactorExecutor: InteractorExecutor,
                                        mainThreadExecutor: MainThreadExecutor,
                                        private val mAccountRepository: AccountRepository
):AbstractInteractor(interactorExecutor,mainThreadExecutor),CustomerNearStoresInteractor
{
    // Set by execute and read by run. Because these are lateinit, reading them before execute has
    // assigned them throws UninitializedPropertyAccessException.
    private lateinit var mCallback: CustomerNearStoresInteractor.Callback
    private lateinit var mLatitude: String
    private lateinit var mLongitude: String

    // The fields are assigned before interactorExecutor receives this instance, because run takes
    // no parameters and depends on them already being set.
    override fun execute(callback: CustomerNearStoresInteractor.Callback, latitude:String,longitude:String) {
        this.mCallback = callback
        mLatitude = latitude
        mLongitude = longitude
        interactorExecutor?.run ( this )
    }

    override fun run()
    {
        // Without a connection the repository is never called, and the callback gets
        // onNetworkError, the same outcome as an IOException below.
        if(ConnectivityReceiver.isConnected())
        {
            try
            {
                Log.v("Customer", "CustomerInfoInteractorImpl")
                // The coordinates are passed on as the strings given to execute, unparsed and
                // unchecked here.
                val accountResult: CustomerNearStoresResponse? = mAccountRepository?.customerNearStores(mLatitude, mLongitude)

                accountResult?.let { result ->
                    if (result.status) {
                        // A successful response with null data is reported as an empty list, so
                        // onSuccessCustomerNearStores never receives null.
                        val storesList = result.data?: arrayListOf()
                        mainThreadExecutor?.execute {
                            mCallback.onSuccessCustomerNearStores(storesList)
                        }
                    } else {
                        // A false status is not inspected further; the generic unexpected-error
                        // string resource is sent instead.
                        mainThreadExecutor?.execute {
                            mCallback.onError(
                                BembosApp.instance.resources.getString(
                                    R.string.message_error_unexpected
                                )
                            )
                        }
                    }
                }?: run {
                    // A null response from the repository is treated the same as a failed status.
                    mainThreadExecutor?.execute {
                        mCallback.onError(
                            BembosApp.instance.resources.getString(
                                R.string.message_error_unexpected
                            )
                        )
                    }
                }
            }
            catch (exception: ServiceException)
            {
                // The exception's own message is forwarded as the error text.
                mainThreadExecutor?.execute {
                    exception.message?.let {
                        mCallback.onError(
                            it
                        )
                    }
                }
            }
            catch (exception: IOException)
            {
                mainThreadExecutor?.execute {
                    mCallback.onNetworkError()
                }
            }
            catch (exception: TokenException)
            {
                // TokenException gets its own callback, onTokenExpires, rather than a generic
                // error.
                mainThreadExecutor?.execute {
                    mCallback.onTokenExpires()
                }
            }
        }
        else
        {
            mainThreadExecutor?.execute {
                mCallback.onNetworkError()
            }
        }
    }
}

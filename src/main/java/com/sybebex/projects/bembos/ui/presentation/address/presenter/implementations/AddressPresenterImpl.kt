/*
 * Drives the address screen: it loads delivery areas, a customer's saved addresses and the stores
 * near a coordinate, and sets a cart's shipping method, passing each result to an attached
 * IAddressView. The init block builds four interactors that share the app's thread and main-thread
 * executors. One ClientDataRepository serves areas and shipping, and one AccountDataRepository
 * serves addresses and near stores. Each public action checks connectivity, then its private
 * execute method shows the loader and runs the interactor with a callback that relays the outcome
 * to the view. initialize must run before any action; detach drops the view so late results are
 * ignored.
 */
package com.sybebex.projects.bembos.ui.presentation.address.presenter.implementations

import android.content.Context

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.datasource.factory.AccountDataStoreFactory
import com.sybebex.projects.bembos.data.models.data.Address
import com.sybebex.projects.bembos.data.models.data.StoreData
import com.sybebex.projects.bembos.data.repositories.AccountDataRepository
import com.sybebex.projects.bembos.data.repositories.ClientDataRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.CartShippingMethodInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CustomerAddressInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CustomerAreasInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CustomerNearStoresInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartShippingMethodInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerAddressInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerAreasInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerNearStoresInteractor
import com.sybebex.projects.bembos.ui.presentation.address.presenter.AddressPresenter
import com.sybebex.projects.bembos.ui.presentation.address.view.interfaces.IAddressView

/**
 * The context is used twice: to build the AccountDataStoreFactory and to read the unexpected-error
 * string when an interactor times out.
 */
class AddressPresenterImpl(var context: Context) :
    AddressPresenter {

    /* ********** ATTRIBUTES ********** */
    private var mView: IAddressView? = null
    private val mCustomerAreasInteractor: CustomerAreasInteractor
    private val mCustomerAddressInteractor: CustomerAddressInteractor
    private val mCustomerNearStoreInteractor: CustomerNearStoresInteractor
    private val mCartShippingMethodInteractor: CartShippingMethodInteractor

    /* ********** CONSTRUCTOR ********** */
    init {
        // Two repository instances are created per presenter: dataRepository is shared by the
        // areas and shipping-method interactors, accountRepository by the address and near-stores
        // interactors.
        val dataRepository = ClientDataRepository()
        val accountRepository = AccountDataRepository(AccountDataStoreFactory(context))
        // Every interactor receives the same two executors from the BembosApp singleton, so
        // BembosApp.getInstance() must be ready before this presenter is constructed.
        mCustomerAreasInteractor = CustomerAreasInteractorImpl(BembosApp.getInstance().threadExecutor,
            BembosApp.getInstance().mainThreadExecutor, dataRepository)
        mCustomerAddressInteractor = CustomerAddressInteractorImpl(BembosApp.getInstance().threadExecutor,
            BembosApp.getInstance().mainThreadExecutor, accountRepository)
        mCustomerNearStoreInteractor = CustomerNearStoresInteractorImpl(BembosApp.getInstance().threadExecutor,
            BembosApp.getInstance().mainThreadExecutor, accountRepository)
        mCartShippingMethodInteractor = CartShippingMethodInteractorImpl(BembosApp.getInstance().threadExecutor,
            BembosApp.getInstance().mainThreadExecutor, dataRepository)
    }

    /* ********** LOGIC ********** */
    override fun customerAreas() {
        // When offline, the view gets onNetworkError directly with no loader shown, so there is no
        // loader to hide; with no view attached the safe call makes this a no-op.
        if(ConnectivityReceiver.isConnected()) {
            executeCustomerAreas()
        } else {
            mView?.onNetworkError()
        }
    }

    private fun executeCustomerAreas() {
        // With no view attached the interactor is never started, so an action called before
        // initialize sends no request at all.
        if(mView == null) return
        // The loader is turned on before execute, and each failure callback below turns it off
        // before reporting, so the view's spinner state follows the request.
        mView?.onLoader(true)
        mCustomerAreasInteractor.execute(object: CustomerAreasInteractor.Callback {
            override fun onSuccessCustomerAreas() {
                // Checked again because the view may be detached while the request runs; the
                // result is then silently discarded.
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onSuccessCustomerAreas()
            }

            override fun onError(error: String) {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onError(error)
            }

            override fun onNetworkError() {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onNetworkError()
            }

            override fun onTokenExpires() {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onTokenExpires()
            }

            // A timeout is reported through onError with a generic message from resources, not
            // through onNetworkError, so the view cannot tell it apart from a server error by
            // callback alone.
            override fun onTimeoutError() {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        })
    }

    /**
     * Same connectivity gate as customerAreas; customerId is passed through unchanged to the
     * interactor.
     */
    override fun customerAddress(customerId: String) {
        if(ConnectivityReceiver.isConnected()) {
            executeCustomerAddress(customerId)
        } else {
            mView?.onNetworkError()
        }
    }

    private fun executeCustomerAddress(customerId: String) {
        if(mView == null) return
        mView?.onLoader(true)
        mCustomerAddressInteractor.execute(object: CustomerAddressInteractor.Callback {
            // The list arrives from the interactor and is handed to the view as is, empty lists
            // included.
            override fun onSuccessCustomerAddress(addressesList: ArrayList<Address>) {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onSuccessCustomerAddress(addressesList)
            }

            override fun onError(error: String) {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onError(error)
            }

            override fun onNetworkError() {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onNetworkError()
            }

            override fun onTokenExpires() {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onTokenExpires()
            }

            override fun onTimeoutError() {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, customerId)
    }

    /**
     * Coordinates stay strings end to end; nothing here parses or range-checks them, so the
     * interactor receives exactly what the caller gave.
     */
    override fun customerNearStores(latitude: String, longitude: String) {
        if(ConnectivityReceiver.isConnected()) {
            executeCustomerNearStores(latitude, longitude)
        } else {
            mView?.onNetworkError()
        }
    }

    private fun executeCustomerNearStores(latitude: String, longitude: String) {
        if(mView == null) return
        mView?.onLoader(true)
        mCustomerNearStoreInteractor.execute(object: CustomerNearStoresInteractor.Callback{
            // The store list is forwarded unchanged to onSuccessCustomerNearStores.
            override fun onSuccessCustomerNearStores(storesList: List<StoreData>) {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onSuccessCustomerNearStores(storesList)
            }

            override fun onError(error: String) {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onError(error)
            }

            override fun onNetworkError() {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onNetworkError()
            }

            override fun onTokenExpires() {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onTokenExpires()
            }

            override fun onTimeoutError() {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, latitude, longitude)
    }

    /**
     * Both cartId and method are forwarded to the interactor in that order after the connectivity
     * check.
     */
    override fun cartShippingMethod(cartId: String, method: String) {
        if(ConnectivityReceiver.isConnected()) {
            executeCartShippingMethod(cartId, method)
        } else {
            mView?.onNetworkError()
        }
    }

    private fun executeCartShippingMethod(cartId: String, method: String) {
        if(mView == null) return
        mView?.onLoader(true)
        mCartShippingMethodInteractor.execute(object: CartShippingMethodInteractor.Callback {
            override fun onSuccessCartShippingMethod() {
                if(mView == null) return
                // On success this branch calls only the view's success method, without an onLoader
                // call.
                mView?.onSuccessShippingMehod()
            }

            override fun onError(error: String) {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onError(error)
            }

            override fun onNetworkError() {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onNetworkError()
            }

            override fun onTokenExpires() {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onTokenExpires()
            }

            override fun onTimeoutError() {
                if(mView == null) return
                mView?.onLoader(false)
                mView?.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, cartId, method)
    }

    /* ********** LIFE CYCLE ********** */
    override fun initialize(view: IAddressView) {
        // Must be called before any action; until then every execute method returns early and
        // offline checks do nothing visible.
        this.mView = view
    }

    override fun detach() {
        // Nothing here cancels interactors already running; their callbacks still fire but return
        // at the mView null check.
        this.mView = null
    }
}

/*
 * Validates address form input and forwards address registration, deletion, store-code lookup and
 * cart-extras requests to interactors, relaying each outcome to an attached view. A view must be
 * attached with initialize before requests are made, and detach clears it. Each callback checks
 * that reference first, so results that arrive after detach are dropped. Before each request the
 * presenter checks connectivity and shows the loader. Every failure callback hides the loader
 * again, and so do the success callbacks for registration and deletion.
 */
package com.sybebex.projects.bembos.ui.presentation.address.presenter.implementations

import android.content.Context

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.datasource.factory.AccountDataStoreFactory
import com.sybebex.projects.bembos.data.models.data.StoreCode
import com.sybebex.projects.bembos.data.repositories.AccountDataRepository
import com.sybebex.projects.bembos.data.repositories.ClientDataRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.CartInfoExtrasInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CustomerAddressDeleteInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CustomerAddressRegisterInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.StoreCodeInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.interfaces.CartInfoExtrasInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerAddressDeleteInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerAddressRegisterInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.StoreCodeInteractor
import com.sybebex.projects.bembos.ui.presentation.address.presenter.AddressRegisterPresenter
import com.sybebex.projects.bembos.ui.presentation.address.view.interfaces.IAddressRegisterView

import timber.log.Timber

/**
 * The context supplies localized error strings and is passed to the account data store factory
 * when the interactors are built.
 */
class AddressRegisterPresenterImpl(var context: Context) : AddressRegisterPresenter {

    private val mRegisterAddressInteractor: CustomerAddressRegisterInteractor
    private val mDeleteAddressInteractor: CustomerAddressDeleteInteractor
    private val mStoreCodeInteractor : StoreCodeInteractor
    private val mCartInfoExtrasInteractor: CartInfoExtrasInteractor
    /**
     * Null until initialize and again after detach. Methods that use mView!! without a prior null
     * check throw if called while it is null.
     */
    private var mView: IAddressRegisterView? = null

    /**
     * Registration, deletion and store-code lookup share one AccountDataRepository. Cart extras
     * use a separate ClientDataRepository. Every interactor gets the app-wide worker and
     * main-thread executors.
     */
    init {
        val repository = AccountDataRepository(AccountDataStoreFactory(context))
        mRegisterAddressInteractor = CustomerAddressRegisterInteractorImpl(BembosApp.getInstance().threadExecutor, BembosApp.getInstance().mainThreadExecutor, repository)
        mDeleteAddressInteractor = CustomerAddressDeleteInteractorImpl(BembosApp.getInstance().threadExecutor, BembosApp.getInstance().mainThreadExecutor, repository)
        mStoreCodeInteractor = StoreCodeInteractorImpl(BembosApp.getInstance().threadExecutor, BembosApp.getInstance().mainThreadExecutor, repository)
        val repositoryClient = ClientDataRepository()
        mCartInfoExtrasInteractor = CartInfoExtrasInteractorImpl(BembosApp.getInstance().threadExecutor, BembosApp.getInstance().mainThreadExecutor, repositoryClient)
    }

    /**
     * Checks the required fields in a fixed order and reports only the first one that fails.
     * Office, anexo, block, fax and postcode are never checked. A view must be attached, since
     * errors go through mView!!.
     */
    override fun register(customer_id: String, street: String, place_text: String, place: String, telephone: String, reference: String,
                          office: String, anexo: String, block: String, city: String, region_id: String, fax: String, postcode: String, z: Boolean) {
        when {
            street.isEmpty() -> mView!!.onError(context.resources.getString(R.string.message_address_street))
            place_text.isEmpty() -> mView!!.onError(context.resources.getString(R.string.message_address_place_text))
            place.isEmpty() -> mView!!.onError(context.resources.getString(R.string.message_address_place))
            // The phone must be non-empty and at most 11 characters. A 9-character number passes;
            // a 12-character one is rejected with the phone message.
            telephone.isEmpty() || telephone == "" || telephone.length > 11 -> mView!!.onError(context.resources.getString(R.string.message_address_phone))
            reference.isEmpty() -> mView!!.onError(context.resources.getString(R.string.message_address_reference))
            city.isEmpty() -> mView!!.onError(context.resources.getString(R.string.message_address_city))
            region_id.isEmpty() -> mView!!.onError(context.resources.getString(R.string.message_address_region))
            else ->
                when {
                    // The connectivity check comes only after every field has passed, so invalid
                    // input gives a field error even when offline.
                    ConnectivityReceiver.isConnected() ->
                        executeRegister(customer_id,street, place_text, place, telephone, reference, office, anexo, block, city, region_id, fax, postcode, z)
                    else -> mView!!.onNetworkError()
                }
        }
    }

    /**
     * Public, and it runs no validation, so calling it directly sends the fields as given. It
     * returns silently when no view is attached, before the loader is shown.
     */
    fun executeRegister(customer_id: String, street: String, place_text: String, place: String, telephone: String, reference: String,
                        office: String, anexo: String, block: String, city: String, region_id: String, fax: String, postcode: String, z: Boolean) {
        if(mView == null) return
        mView!!.onLoader(true)
        Timber.tag("REGISTER").v("RegisterPresenterImpl")
        // The callbacks are expected to run through the main-thread executor given in init, which
        // is why they touch the view directly.
        mRegisterAddressInteractor.execute(object: CustomerAddressRegisterInteractor.Callback {
            override fun onSuccessRegisterAddress(address_id: String) {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onSuccessRegisterAddress(address_id)
            }
            override fun onError(error: String) {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }
            override fun onNetworkError() {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }
            override fun onTokenExpires() {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }
            // A timeout is not shown as a network error. The view gets the generic
            // unexpected-error string through onError instead.
            override fun onTimeoutError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, customer_id, street, place_text, place, telephone, reference, office, anexo, block, city, region_id, fax, postcode, z)
    }

    /**
     * With no view attached, nothing happens and no request is made. Otherwise an empty latitude,
     * then an empty longitude, gives the same lat/lng message. After that, being offline gives a
     * network error, and only when all checks pass is the loader turned on.
     */
    override fun storecode(customer_id: String, lat: String, lng: String) {
        if (mView == null) return
        when {
            lat.isEmpty() -> {
                mView!!.onError(context.resources.getString(R.string.message_address_lat_lng))
                return
            }
            lng.isEmpty() && lng.isEmpty() -> {
                mView!!.onError(context.resources.getString(R.string.message_address_lat_lng))
                return
            }
            else ->
                when {
                    !ConnectivityReceiver.isConnected() -> {
                        mView!!.onNetworkError()
                        return
                    }
                    else -> mView?.onLoader(true)
                }
        }
        // Reached only when both coordinates are non-empty, the device is connected and the loader
        // is already showing.
        mStoreCodeInteractor.execute(object : StoreCodeInteractor.Callback{
            // Unlike the failure callbacks, success does not call onLoader(false). It only hands
            // the store code to the view.
            override fun onSuccessStoreCode(storeCode: StoreCode) {
                 if(mView == null) return
                 mView!!.onSuccessStoreCode(storeCode)
            }
            override fun onError(error: String) {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }
            override fun onNetworkError() {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }
            override fun onTokenExpires() {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }
            override fun onTimeoutError() {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, customer_id, lat, lng)
    }

    /**
     * Offline, the view is told of a network error through mView!!, so a view must be attached.
     * Online, executeProductList only turns the loader on. No interactor is called, and nothing
     * here turns the loader off.
     */
    override fun productList() {
        when {
            ConnectivityReceiver.isConnected() -> executeProductList()
            else -> mView!!.onNetworkError()
        }
    }

    private fun executeProductList() {
        if (mView == null) return
        mView!!.onLoader(true)
    }

    /**
     * An empty id is rejected with the delete-error message before connectivity is checked. A
     * missing view makes the call a no-op.
     */
    override fun deleteaddress(address_id: String) {
        if (mView == null) return
        when {
            address_id.isEmpty() -> {
                mView!!.onError(context.resources.getString(R.string.message_address_delete_error))
                return
            }
            else ->
                when {
                    !ConnectivityReceiver.isConnected() -> {
                        mView!!.onNetworkError()
                        return
                    }
                    else -> mView?.onLoader(true)
                }
        }
        mDeleteAddressInteractor.execute(object : CustomerAddressDeleteInteractor.Callback{
            // The id returned by the interactor is not passed on. The view only learns that
            // deletion succeeded.
            override fun onSuccessDeleteAddress(address_id: String) {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onSuccessDeleteAddress()
            }
            override fun onError(error: String) {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }

            override fun onTimeoutError() {
                if(mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, address_id)
    }

    /**
     * The connectivity check uses mView!! when offline, so a view must be attached. Online, the
     * arguments go to the interactor unvalidated.
     */
    override fun cartInfoExtras(cartId: String, notifications: String, storeId: String) {
        when {
            ConnectivityReceiver.isConnected() -> executeCartInfoExtras(cartId, notifications, storeId)
            else -> mView!!.onNetworkError()
        }
    }

    /**
     * The loader is shown only when a view is attached. Without one, no request is sent.
     */
    private fun executeCartInfoExtras(cartId: String, notifications: String, storeId: String) {
        if (mView == null) return
        mView!!.onLoader(true)
        mCartInfoExtrasInteractor.execute(object: CartInfoExtrasInteractor.Callback {
            // As with the store-code lookup, success leaves the loader state unchanged. Only the
            // failure paths call onLoader(false).
            override fun onSuccessCartInfoExtras() {
                if (mView == null) return
                mView!!.onSuccessCartInfoExtras()
            }

            override fun onError(error: String) {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }

            // As elsewhere, a timeout is mapped to the generic unexpected-error message rather
            // than a network error.
            override fun onTimeoutError() {
                if (mView == null) return
                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }
        }, cartId, notifications, storeId)
    }

    /**
     * This must run before register, productList or cartInfoExtras. Those use mView!! on some
     * paths, while the other methods just return without a view.
     */
    override fun initialize(view: IAddressRegisterView) {
        mView = view
    }

    /**
     * After this, every pending callback sees a null view and returns without touching the UI, so
     * late results are discarded.
     */
    override fun detach() {
        mView = null
    }

}

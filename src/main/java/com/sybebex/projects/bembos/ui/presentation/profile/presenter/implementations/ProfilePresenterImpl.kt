/*
 * Drives the profile screen. It validates input, checks connectivity, runs the customer-info and
 * customer-update interactors, and passes each outcome on to the attached view. initialize stores
 * the view and detach clears it; every entry point and callback reads that one nullable field.
 * Both flows follow the same pattern: show the loader, start the interactor with an anonymous
 * callback, then on any outcome hide the loader before forwarding the result. Timeouts reach the
 * view as a generic error string loaded from resources through the context.
 */
package com.sybebex.projects.bembos.ui.presentation.profile.presenter.implementations

import android.content.Context

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.datasource.factory.AccountDataStoreFactory
import com.sybebex.projects.bembos.data.repositories.AccountDataRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.CustomerInfoInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.CustomerUpdateInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerInfoInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerUpdateInteractor
import com.sybebex.projects.bembos.ui.presentation.profile.presenter.ProfilePresenter
import com.sybebex.projects.bembos.ui.presentation.profile.view.interfaces.IProfileView

/**
 * The context supplies the string resources for error messages and is also handed to
 * AccountDataStoreFactory.
 */
class ProfilePresenterImpl(var context: Context) : ProfilePresenter{

    /**
     * Null before initialize and after detach. Callbacks re-read it when they fire, so results
     * arriving after detach are dropped.
     */
    private var mView: IProfileView? = null

    private val mCustomerInfoInteractor: CustomerInfoInteractor
    private val mCustomerUpdateInteractor: CustomerUpdateInteractor

    /**
     * Both vals are assigned exactly once inside let, which satisfies Kotlin's definite-assignment
     * rule in init. Each interactor also gets the app's threadExecutor and mainThreadExecutor.
     */
    init {
        // Both interactors share one account repository
        AccountDataRepository(AccountDataStoreFactory(context)).let {
            mCustomerInfoInteractor = CustomerInfoInteractorImpl(
                BembosApp.getInstance().threadExecutor,
                BembosApp.getInstance().mainThreadExecutor,
                it
            )
            mCustomerUpdateInteractor = CustomerUpdateInteractorImpl(
                BembosApp.getInstance().threadExecutor,
                BembosApp.getInstance().mainThreadExecutor,
                it
            )
        }
    }

    override fun initialize(view: IProfileView) {
        // Must run before customerInfo and customerUpdate, whose error branches dereference the
        // view with !!.
        mView = view
    }

    override fun detach() {
        // After this, pending interactor callbacks find a null view and do nothing.
        mView = null
    }

    override fun customerInfo(customerId: String) {
        // Expects initialize to have run, since the offline branch dereferences the view with !!.
        if (ConnectivityReceiver.isConnected()) executeCustomerInfo(customerId) else mView!!.onNetworkError()
    }

    private fun executeCustomerInfo(customerId: String) {
        // With no view attached, no request starts and nothing is reported. The lambda parameter
        // shadows the field, so the callbacks below reach the field through
        // this@ProfilePresenterImpl.
        mView?.let { mView ->
            mView.onLoader(true)
            mCustomerInfoInteractor.execute(object : CustomerInfoInteractor.Callback {
                override fun onSuccessCustomerInfo() {
                    this@ProfilePresenterImpl.mView?.also {
                        with(it){
                            onLoader(false)
                            onSuccessCustomerInfo()
                        }
                    }
                }

                override fun onTokenExpires() {
                    this@ProfilePresenterImpl.mView?.let {
                        (with(it){
                            onLoader(false)
                            onTokenExpires()
                        })
                    }
                }

                override fun onError(error: String) {
                    this@ProfilePresenterImpl.mView?.let {
                        (with(it){
                            onLoader(false)
                            onError(error)
                        })
                    }
                }

                override fun onNetworkError() {
                    this@ProfilePresenterImpl.mView?.let {
                        (with(it){
                            onLoader(false)
                            onNetworkError()
                        })
                    }
                }

                // A timeout has no dedicated view method; it is shown as the generic
                // unexpected-error message through onError.
                override fun onTimeoutError() {
                    this@ProfilePresenterImpl.mView?.let {
                        (with(it){
                            onLoader(false)
                            onError(context.resources.getString(R.string.message_error_unexpected))
                        })
                    }
                }
            }, customerId)
        }

    }

    override fun customerUpdate(
        customerId: String,
        name: String,
        lastname: String,
        phone: String,
        documentType: String,
        documentNumber: String,
        email: String,
        password: String,
        passwordRepeat: String
    ) {
        // Fields are checked in this order and only the first empty one is reported. Phone is
        // never checked, so an empty phone passes.
        if (name.isEmpty())
            mView!!.onError(context.resources.getString(R.string.error_register_empty_name))
        else if (lastname.isEmpty())
            mView!!.onError(context.resources.getString(R.string.error_register_empty_lastname))
        else if (documentType.isEmpty())
            mView!!.onError(context.resources.getString(R.string.error_register_empty_document_type))
        else if (documentNumber.isEmpty())
            mView!!.onError(context.resources.getString(R.string.error_register_empty_document_number))
        else if (email.isEmpty())
            mView!!.onError(context.resources.getString(R.string.error_register_empty_email))
        // Passwords are only compared when a new one was entered
        else if (password != "" && password != passwordRepeat)
            // Example: "abc" with repeat "abd" lands here. "" with repeat "abc" skips this check
            // and moves on to the connectivity test.
            mView!!.onError(context.resources.getString(R.string.error_register_different_password))
        else if (ConnectivityReceiver.isConnected()) executeCustomerUpdate(
            customerId,
            name,
            lastname,
            phone,
            documentType,
            documentNumber,
            email,
            password
        ) else mView!!.onNetworkError()
    }

    /**
     * passwordRepeat is not passed on; it is only used by the mismatch check in customerUpdate, so
     * the interactor receives a single password, which may be empty.
     */
    private fun executeCustomerUpdate(
        customerId: String,
        name: String,
        lastname: String,
        phone: String,
        documentType: String,
        documentNumber: String,
        email: String,
        password: String
    ) {
        // Same shape as executeCustomerInfo: with no view attached, the update is skipped without
        // any report.
        mView?.let {
            it.onLoader(true)
            mCustomerUpdateInteractor.execute(object : CustomerUpdateInteractor.Callback{
                override fun onSuccessCustomerUpdate() {
                    // Each outcome hides the loader first, so the loader is cleared whichever
                    // callback fires.
                    this@ProfilePresenterImpl.mView?.also {
                        with(it){
                            onLoader(false)
                            onSuccessCustomerUpdate()
                        }
                    }
                }

                override fun onTokenExpires() {
                    this@ProfilePresenterImpl.mView?.let {
                        (with(it){
                            onLoader(false)
                            onTokenExpires()
                        })
                    }
                }

                override fun onError(error: String) {
                    this@ProfilePresenterImpl.mView?.let {
                        (with(it){
                            onLoader(false)
                            onError(error)
                        })
                    }
                }

                override fun onNetworkError() {
                    this@ProfilePresenterImpl.mView?.let {
                        (with(it){
                            onLoader(false)
                            onNetworkError()
                        })
                    }
                }

                // Handled like the info timeout: mapped to the unexpected-error string rather than
                // a specific message.
                override fun onTimeoutError() {
                    this@ProfilePresenterImpl.mView?.let {
                        (with(it){
                            onLoader(false)
                            onError(context.resources.getString(R.string.message_error_unexpected))
                        })
                    }
                }
            }, customerId, name, lastname, phone, documentType, documentNumber, email, password)
        }
    }
}

/*
 * Checks registration and login input, reports the first failing check to the attached view as a
 * localized error, and otherwise runs the matching interactor when the device is connected. Both
 * interactors share one `AccountDataRepository` built in `init`, and both get the app's background
 * and main-thread executors. The view is stored by `initialize` and cleared by `detach`. Each
 * async callback checks for it, so results that arrive after detach are dropped. `initialize` must
 * come before `register` or `login`, because their checks call `mView!!` and throw if no view is
 * attached.
 */
package com.sybebex.projects.bembos.ui.presentation.register.presenter.implementations

import android.content.Context
import android.util.Log

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.datasource.factory.AccountDataStoreFactory
import com.sybebex.projects.bembos.data.repositories.AccountDataRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.LoginInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.implementations.RegisterInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.interfaces.LoginInteractor
import com.sybebex.projects.bembos.domain.interactor.interfaces.RegisterInteractor
import com.sybebex.projects.bembos.ui.presentation.register.presenter.RegisterPresenter
import com.sybebex.projects.bembos.ui.presentation.register.view.interfaces.IRegisterView

class RegisterPresenterImpl(
        var context: Context
) : RegisterPresenter {

    private val mRegisterInteractor: RegisterInteractor
    private val mLoginInteractor: LoginInteractor
    /**
     * Null until `initialize` and null again after `detach`; all async paths test this before
     * touching the view.
     */
    private var mView: IRegisterView? = null

    init {
        // One data store factory and one repository are built here and shared by both interactors.
        val mAccountDataStoreFactory = AccountDataStoreFactory(context)
        val mAccountDataRepository = AccountDataRepository(
                mAccountDataStoreFactory)

        this.mRegisterInteractor = RegisterInteractorImpl(
                BembosApp.getInstance().threadExecutor,
                BembosApp.getInstance().mainThreadExecutor,
                mAccountDataRepository)
        this.mLoginInteractor = LoginInteractorImpl(
                BembosApp.getInstance().threadExecutor,
                BembosApp.getInstance().mainThreadExecutor,
                mAccountDataRepository)
    }

    /**
     * Checks run in a fixed order and stop at the first failure. For example, phone "12345" with
     * an empty `documentType` reports the document-type error, not the phone-length error, because
     * the type check comes first.
     */
    override fun register(name: String, lastname: String, phone: String, documentType: String, documentNumber: String, email: String, password: String, passwordRepeat: String) {
        if(name.isEmpty()){
            mView!!.onError(context.resources.getString(R.string.error_register_empty_name))
            return
        }
        if(lastname.isEmpty()){
            mView!!.onError(context.resources.getString(R.string.error_register_empty_lastname))
            return
        }
        if(phone.isEmpty()){
            mView!!.onError(context.resources.getString(R.string.error_register_empty_phone))
            return
        }
        if(documentType.isEmpty()){
            mView!!.onError(context.resources.getString(R.string.error_register_empty_document_type))
            return
        }
        // Only the length is checked, so any 9 characters pass, digits or not.
        if(phone.length != 9){
            mView!!.onError(context.resources.getString(R.string.error_register_no_valid_phone))
            return
        }
        if(documentNumber.isEmpty()){
            mView!!.onError(context.resources.getString(R.string.error_register_empty_document_number))
            return
        }
        if(email.isEmpty()){
            mView!!.onError(context.resources.getString(R.string.error_register_empty_email))
            return
        }
        if(password.isEmpty()){
            mView!!.onError(context.resources.getString(R.string.error_register_empty_password))
            return
        }
        if(password.isEmpty()){
            mView!!.onError(context.resources.getString(R.string.error_register_empty_password))
            return
        }
        // `passwordRepeat` is used only for this comparison and is not passed to the interactor.
        if(password != passwordRepeat){
            mView!!.onError(context.resources.getString(R.string.error_register_different_password))
            return
        }

        // Connectivity is checked before the loader is shown, so an offline device gets
        // `onNetworkError` with no loader to hide.
        if (ConnectivityReceiver.isConnected()) {
            executeRegister(name, lastname, phone, documentType, documentNumber, email, password)
        } else {
            mView!!.onNetworkError()
        }
    }

    /**
     * Public, and unlike `register` it skips all field checks; with no view attached it returns
     * without calling the interactor.
     */
    fun executeRegister(name: String, lastname: String, phone: String, documentType: String, documentNumber: String, email: String, password: String) {
        if (this.mView == null) {
            return
        }
        // The loader is turned on here, and every callback below turns it off before it forwards
        // the outcome.
        this.mView!!.onLoader(true)

        Log.v("REGISTER", "RegisterPresenterImpl")

        this.mRegisterInteractor.execute(object : RegisterInteractor.Callback {

            override fun onSuccessRegister() {
                // Guards against a result arriving after `detach`, when there is no view left to
                // update.
                if (this@RegisterPresenterImpl.mView == null) {
                    return
                }
                this@RegisterPresenterImpl.mView!!.onLoader(false)
                this@RegisterPresenterImpl.mView!!.onSuccessRegister()
            }

            override fun onError(error: String) {
                if (this@RegisterPresenterImpl.mView == null) {
                    return
                }
                this@RegisterPresenterImpl.mView!!.onLoader(false)
                this@RegisterPresenterImpl.mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (this@RegisterPresenterImpl.mView == null) {
                    return
                }
                this@RegisterPresenterImpl.mView!!.onLoader(false)
                this@RegisterPresenterImpl.mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (this@RegisterPresenterImpl.mView == null) {
                    return
                }
                this@RegisterPresenterImpl.mView!!.onLoader(false)
                this@RegisterPresenterImpl.mView!!.onTokenExpires()
            }

            // A timeout has no view method of its own, so it is shown as the generic
            // unexpected-error message.
            override fun onTimeoutError() {
                if (this@RegisterPresenterImpl.mView == null) {
                    return
                }
                this@RegisterPresenterImpl.mView!!.onLoader(false)
                this@RegisterPresenterImpl.mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }

        }, name, lastname, phone, documentType, documentNumber, email, password)
    }

    /**
     * Login reuses the registration error strings for an empty email or password, and checks email
     * before password.
     */
    override fun login(email: String, password: String){
        if(email.isEmpty()){
            mView!!.onError(context.resources.getString(R.string.error_register_empty_email))
            return
        }
        if(password.isEmpty()){
            mView!!.onError(context.resources.getString(R.string.error_register_empty_password))
            return
        }

        if (ConnectivityReceiver.isConnected()) {
            executeLogin(email, password)
        } else {
            mView!!.onNetworkError()
        }
    }

    /**
     * Works like `executeRegister`: it shows the loader, then each callback hides it and forwards
     * the outcome to the view if one is still attached.
     */
    private fun executeLogin(email: String, password: String) {
        if (this.mView == null) {
            return
        }
        this.mView!!.onLoader(true)

        this.mLoginInteractor.execute(object : LoginInteractor.Callback {

            override fun onSuccessLogin() {
                if (this@RegisterPresenterImpl.mView == null) {
                    return
                }
                this@RegisterPresenterImpl.mView!!.onLoader(false)
                this@RegisterPresenterImpl.mView!!.onSuccessLogin()
            }

            override fun onError(error: String) {
                if (this@RegisterPresenterImpl.mView == null) {
                    return
                }
                this@RegisterPresenterImpl.mView!!.onLoader(false)
                this@RegisterPresenterImpl.mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (this@RegisterPresenterImpl.mView == null) {
                    return
                }
                this@RegisterPresenterImpl.mView!!.onLoader(false)
                this@RegisterPresenterImpl.mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (this@RegisterPresenterImpl.mView == null) {
                    return
                }
                this@RegisterPresenterImpl.mView!!.onLoader(false)
                this@RegisterPresenterImpl.mView!!.onTokenExpires()
            }

            override fun onTimeoutError() {
                if (this@RegisterPresenterImpl.mView == null) {
                    return
                }
                this@RegisterPresenterImpl.mView!!.onLoader(false)
                this@RegisterPresenterImpl.mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }

        }, email, password)
    }

    /**
     * Must be called before `register` or `login`, whose checks dereference the view without a
     * null test.
     */
    override fun initialize(view: IRegisterView) {
        this.mView = view
    }

    /**
     * After this, pending interactor callbacks find no view and return without effect.
     */
    override fun detach() {
        this.mView = null
    }

}

/*
 * Registers a new address for a customer and reports either the new address id or the failure
 * through a callback. execute copies the callback and its fourteen address arguments into fields,
 * then passes this interactor to interactorExecutor. run forwards those fields, in the same order,
 * to the account repository's customerAddressRegister and maps the response. Each outcome is
 * posted through mainThreadExecutor: the address id on success, onTokenExpires for an invalid
 * token, onNetworkError when offline or on IOException, and onError with a message otherwise.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.exception.TokenException
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.AccountRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.CustomerAddressRegisterInteractor
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import java.io.IOException

class CustomerAddressRegisterInteractorImpl (interactorExecutor: InteractorExecutor,
                                 mainThreadExecutor: MainThreadExecutor,
                                 accountRepository: AccountRepository)
    : AbstractInteractor(interactorExecutor, mainThreadExecutor), CustomerAddressRegisterInteractor {

    /**
     * This field and the lateinit strings below are valid only after execute; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mCallback: CustomerAddressRegisterInteractor.Callback
    private var mAccountRepository  = accountRepository

    private lateinit var mcustomer_id : String
    private lateinit var mstreet : String
    private lateinit var mplace_text : String
    private lateinit var mplace : String
    private lateinit var mtelephone : String
    private lateinit var mreference : String
    private lateinit var moffice : String
    private lateinit var manexo : String
    private lateinit var mblock : String
    private lateinit var mcity : String
    private lateinit var mregion_id : String
    private lateinit var mfax : String
    private lateinit var mpostcode : String
    /**
     * Unlike the strings, this flag starts as false, so it has a value even before execute runs.
     */
    private  var mDefault = false


    override fun execute(
        callback: CustomerAddressRegisterInteractor.Callback,
        customer_id: String,
        street: String,
        place_text: String,
        place: String,
        telephone: String,
        reference: String,
        office: String,
        anexo: String,
        block: String,
        city: String,
        region_id: String,
        fax: String,
        postcode: String,
        mDefault: Boolean
    ) {
        mCallback = callback
        mcustomer_id = customer_id
        mstreet = street
        mplace_text = place_text
        mplace = place
        mtelephone = telephone
        mreference= reference
        moffice = office
        manexo = anexo
        mblock = block
        mcity = city
        mregion_id = region_id
        mfax = fax
        mpostcode = postcode
        // The parameter has the same name as the field, so this. is needed to assign the field; a
        // bare mDefault here means the read-only parameter.
        this.mDefault = mDefault
        interactorExecutor?.run(this)
    }

    override fun run() {
        if (ConnectivityReceiver.isConnected()) {
            try {
                // The arguments are positional and must follow the repository's parameter order;
                // swapping two strings, such as mplace_text and mplace, would still compile but
                // send the wrong values.
                val result =
                    mAccountRepository?.customerAddressRegister(
                        mcustomer_id,mstreet, mplace_text, mplace, mtelephone, mreference, moffice,
                        manexo, mblock, mcity, mregion_id, mfax, mpostcode, mDefault)

                if (result == null) {
                    mainThreadExecutor?.execute {
                        val message = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                        mCallback.onError(message)
                    }

                } else if (result.status) {
                    mainThreadExecutor?.execute {
                        // This null check runs inside the posted lambda; a successful status with
                        // no result body is reported with the generic unexpected-error message.
                        if (result.result != null){
                            mCallback.onSuccessRegisterAddress(result.result!!.addressId!!)
                        }else{
                            val message = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                            mCallback.onError(message)
                        }
                    }

                } else {
                    // An invalid-token errorCode is handled like a caught TokenException; any
                    // other failure code gives the generic message.
                    if (result.errorCode == ValidatorHelper.ERROR_CODE_TOKEN_INVALID){
                        mainThreadExecutor?.execute { mCallback.onTokenExpires() }
                    }else {
                        mainThreadExecutor?.execute {
                            val message = BembosApp.instance.resources.getString(R.string.message_error_unexpected)
                            mCallback.onError(message)
                        }
                    }
                }

            } catch (ex: ServiceException) {
                // ServiceException text is passed on unchanged; when the message is null, no
                // callback fires.
                mainThreadExecutor?.execute {
                    val messageError = ex.message
                    if (messageError != null) {
                        mCallback.onError(messageError)
                    }
                }
            } catch (ex: IOException) {
                // Transport failures map to onNetworkError, the same signal as the offline branch.
                mainThreadExecutor?.execute {
                    mCallback.onNetworkError()
                }
            } catch (e: TokenException) {
                mainThreadExecutor?.execute { mCallback.onTokenExpires() }
            }

        } else {
            // While offline the repository is never called, so no registration request is made.
            mainThreadExecutor?.execute {
                mCallback.onNetworkError()
            }
        }
    }
}

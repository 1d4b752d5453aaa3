/*
 * Declares sending a quote by quoteId with a comment, so, token, visa_app and visa_data strings,
 * with a success callback that carries no data.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface SendQuoteInteractor {
    interface Callback : BaseCallback{
        fun onSuccessSendQuote()
    }
    fun execute(
        callback: Callback,quoteId: String,comment:String,
        so:String,
        token:String,
        visa_app:String,
        visa_data:String
    )
}

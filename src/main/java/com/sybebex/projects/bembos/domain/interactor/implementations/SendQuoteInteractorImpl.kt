/*
 * Sends a quote id, comment, so value, token and the two visa strings to
 * LambdaRepository.sendQuote and reports the outcome to a SendQuoteInteractor.Callback. The work
 * is split in two steps. execute copies the arguments into lateinit fields and passes this
 * instance to the interactor executor. run then checks connectivity, performs the blocking
 * repository call and posts a callback on the main thread executor. Every error path shares one
 * resource string, unless a ServiceException supplies its own message.
 */
package com.sybebex.projects.bembos.domain.interactor.implementations

import android.util.Log
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.exception.ServiceException
import com.sybebex.projects.bembos.data.models.BaseLambdaResponse
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor
import com.sybebex.projects.bembos.domain.interactor.AbstractInteractor
import com.sybebex.projects.bembos.domain.interactor.implementations.Repositories.LambdaRepository
import com.sybebex.projects.bembos.domain.interactor.interfaces.SendQuoteInteractor
import java.io.IOException

public class SendQuoteInteractorImpl (interactorExecutor: InteractorExecutor,
                                    mainThreadExecutor: MainThreadExecutor,
                                    lambdaRepository: LambdaRepository)
    : AbstractInteractor(interactorExecutor, mainThreadExecutor), SendQuoteInteractor {

    /**
     * Nullable repository; if it is null, the safe call in run yields a null response, which
     * becomes the unexpected-error callback.
     */
    private var mLambdaRepository: LambdaRepository? = lambdaRepository
    /**
     * Set only by execute; run depends on these values, so run must not be reached before execute
     * assigns them, or the lateinit access throws.
     */
    private lateinit var mCallback: SendQuoteInteractor.Callback
    private lateinit var mQuoteId: String
    private lateinit var mComment: String
    private lateinit var mSO: String
    private lateinit var mToken: String
    private lateinit var mVisaApp: String
    private lateinit var mVisaData: String

    override fun execute(callback: SendQuoteInteractor.Callback,
                         quoteId: String,
                         comment: String,
                         so: String,
                         token: String,
                         visa_app: String,
                         visa_data: String) {
        mCallback = callback
        mQuoteId = quoteId
        mComment = comment
        mSO = so
        mToken = token
        mVisaApp = visa_app
        mVisaData = visa_data
        // Storing the arguments first matters: run has no parameters and builds the request
        // entirely from these fields.
        getInteractorExecutor()?.run(this)
    }

    override fun run() {
        // Without a connection the repository is never called and onNetworkError is posted
        // directly.
        if (ConnectivityReceiver.isConnected()) {
            try {
                Log.v("CHECKOUT","onSaveQuote SendQuoteInteractorImpl")
                val response: BaseLambdaResponse? = mLambdaRepository?.sendQuote(
                    mQuoteId,
                    mComment,
                    mSO,
                    mToken,
                    mVisaApp,
                    mVisaData)

                // A null response, whether from a null repository or from the repository itself,
                // yields the generic message from app resources.
                if (response == null) {
                    getMainThreadExecutor()?.execute { mCallback.onError(
                        BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                } else {
                    // Only result true counts as success; result false gives the same generic
                    // error as a null response.
                    if (response.result) {
                        getMainThreadExecutor()?.execute { mCallback.onSuccessSendQuote() }
                    } else {
                        getMainThreadExecutor()?.execute { mCallback.onError(BembosApp.instance.resources.getString(R.string.message_error_unexpected)) }
                    }
                }

            } catch (e: ServiceException) {
                // A ServiceException without a message posts nothing; one with a message forwards
                // that text as the error.
                e.message?.let {
                    getMainThreadExecutor()?.execute { mCallback.onError(it) }
                }
            } catch (e: IOException) {
                // IOException is treated as a network failure, matching the offline branch above.
                getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
            }
        } else {
            getMainThreadExecutor()?.execute { mCallback.onNetworkError() }
        }
        }
    }

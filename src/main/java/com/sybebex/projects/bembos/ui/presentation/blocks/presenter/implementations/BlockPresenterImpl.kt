/*
 * Fetches one block by identifier and reports the outcome to an attached IBlockView. The view is
 * set by initialize and cleared by detach, and block needs initialize first because the offline
 * path uses the view directly. When online, executeConfigBlocks shows the loader and runs the
 * interactor with an anonymous callback. Every callback re-checks the view, hides the loader and
 * forwards its result, so results arriving after detach are dropped.
 */
package com.sybebex.projects.bembos.ui.presentation.blocks.presenter.implementations

import android.content.Context
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.ConnectivityReceiver
import com.sybebex.projects.bembos.data.models.data.Block
import com.sybebex.projects.bembos.data.repositories.ConfigDataRepository
import com.sybebex.projects.bembos.domain.interactor.implementations.BlocksInteractorImpl
import com.sybebex.projects.bembos.domain.interactor.interfaces.BlocksInteractor
import com.sybebex.projects.bembos.ui.presentation.blocks.presenter.BlockPresenter
import com.sybebex.projects.bembos.ui.presentation.blocks.view.interfaces.IBlockView

class BlockPresenterImpl(var context: Context) : BlockPresenter {

    /**
     * Created in init from the app's thread and main-thread executors plus a fresh
     * ConfigDataRepository.
     */
    private val mBlockInteractor: BlocksInteractor
    private var mView: IBlockView? = null

    /**
     * Built once per presenter.
     */
    init {
        val repository = ConfigDataRepository()
        mBlockInteractor = BlocksInteractorImpl(
                BembosApp.instance.threadExecutor,
                BembosApp.instance.mainThreadExecutor,
                repository
        )
    }

    override fun block(identifier: String) {
        // Offline requests never reach the interactor; the view gets onNetworkError at once.
        if(ConnectivityReceiver.isConnected()) executeConfigBlocks(identifier)
        else mView!!.onNetworkError()
    }

    private fun executeConfigBlocks(identifier: String) {
        // Without a view there is nobody to show the loader or the result to, so no request is
        // made.
        if (mView == null)
            return

        mView!!.onLoader(true)
        mBlockInteractor.execute(object : BlocksInteractor.Callback {

            override fun onSuccessConfigBlocks(block: Block) {

                if (mView == null)
                    return

                mView!!.onLoader(false)
                mView!!.onSuccessConfigBlock(block)

            }

            override fun onError(error: String) {
                if (mView == null)
                    return

                mView!!.onLoader(false)
                mView!!.onError(error)
            }

            override fun onNetworkError() {
                if (mView == null)
                    return

                mView!!.onLoader(false)
                mView!!.onNetworkError()
            }

            override fun onTokenExpires() {
                if (mView == null)
                    return

                mView!!.onLoader(false)
                mView!!.onTokenExpires()
            }

            // A timeout reaches the view through onError with the localized unexpected-error
            // message, not through a dedicated view callback.
            override fun onTimeoutError() {
                if (mView == null)
                    return

                mView!!.onLoader(false)
                mView!!.onError(context.resources.getString(R.string.message_error_unexpected))
            }

        }, identifier)
    }

    override fun initialize(view: IBlockView) {
        mView = view
    }

    override fun detach() {
        mView = null
    }
}

/*
 * Callback-based lookup by block identifier, taking the same argument as
 * ConfigRepository.configBlocks; on success it hands one Block to the callback.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.data.models.data.Block
import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface BlocksInteractor {
    interface Callback : BaseCallback {
        fun onSuccessConfigBlocks(block: Block)
    }

    fun execute(callback: Callback, identifier: String)
}

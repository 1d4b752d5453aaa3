/*
 * Presenter contract for the block screen: attach an IBlockView, then request one block by
 * identifier.
 */
package com.sybebex.projects.bembos.ui.presentation.blocks.presenter

import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.blocks.view.interfaces.IBlockView

interface BlockPresenter : BasePresenter<IBlockView> {

    fun block(identifier: String)

}

/*
 * Contract for a view that configures a block and then receives the resulting Block.
 */
package com.sybebex.projects.bembos.ui.presentation.blocks.view.interfaces

import com.sybebex.projects.bembos.data.models.data.Block
import com.sybebex.projects.bembos.ui.presentation.BaseView

interface IBlockView : BaseView {
    fun onConfigBlock()
    fun onSuccessConfigBlock(block: Block)
}

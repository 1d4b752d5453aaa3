/*
 * Stores which flavor entry is active and redraws the soda-size list with that entry's sizes. The
 * value and price arguments are ignored.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import com.sybebex.projects.bembos.data.network.response.product.OptionData

internal class OptionIndexSelectedCallback(private val option: OptionData, private val adapterSize: SodaSizeAdapter) : (Int, Int?, String) -> Unit {
    override fun invoke(index: Int, value: Int?, price: String) {
        option.indexSelection = index
        adapterSize.update(option.selectionsDrink[option.indexSelection].sodaSelections)
    }
}

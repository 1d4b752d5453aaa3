/*
 * Runs the select ready callback once after the holder's option list lays out, then removes
 * itself; a null list or observer leaves it registered.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.view.ViewTreeObserver

class OptionDetailSelectGlobalLayoutListener(
    val recyclerViewReadyCallback: OptionDetailSelectReadyCallback,
    val holder: OptionDetailProductOptionAdapter.OptionDetailProductOptionHolder,
): ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        recyclerViewReadyCallback.onLayoutReady()
        holder.recyclerViewOption?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}

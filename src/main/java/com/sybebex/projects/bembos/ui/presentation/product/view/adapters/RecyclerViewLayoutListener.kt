/*
 * Runs a ready callback once, after the holder's option list has been laid out.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.adapters

import android.view.ViewTreeObserver
import com.sybebex.projects.bembos.ui.presentation.utils.interfaces.RecyclerViewReadyCallback

class RecyclerViewLayoutListener(private val recyclerViewReadyCallback: RecyclerViewReadyCallback,private val holder:OptionDetailProductOptionAdapter.OptionDetailProductOptionHolder):ViewTreeObserver.OnGlobalLayoutListener{
    override fun onGlobalLayout() {
        // Removes itself after the first call so later layouts do not call the callback again;
        // removal needs recyclerViewOption to be the same non-null view it was registered on.
        recyclerViewReadyCallback.onLayoutReady();holder.recyclerViewOption?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}

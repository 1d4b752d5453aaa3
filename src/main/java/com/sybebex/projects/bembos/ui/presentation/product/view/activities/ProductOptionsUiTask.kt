/*
 * Recomputes the price total, then updates the options adapter from the activity's list.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.activities

internal class ProductOptionsUiTask(private val activity: ProductDetailActivity) {
    suspend operator fun invoke() {
        activity.updatePriceTotal()
        // The block runs later on the main thread through the root view's message queue.
        activity.binding.root.post {
            // The adapter is attached to the RecyclerView only when parsingOptionsCount equals 3.
            if (activity.parsingOptionsCount == 3) {
                activity.binding.productOptionL.optionRV.adapter = activity.adapter
            }
            activity.adapter.update(activity.listOptions, activity.is_custom_item)
        }
    }
}

/*
 * Wraps finishing the given ProductDetailActivity as a no-argument function value.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.activities

internal class FinishActivityAction(private val activity: ProductDetailActivity) :
    Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }

}

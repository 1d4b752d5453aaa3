/*
 * Keeps an activity and a message so that a success banner can be shown later, from a suspending
 * call, over the activity's root view.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper

internal class PropagateBannerSuccessAction(
    private val activity: CheckoutActivity,
    private val message: String) {
    /**
     * Shows the message as a success banner.
     */
    suspend operator fun invoke() {
        SneakerHelper.success(
            viewGroup = activity.binding.root,
            message = message
        )
    }
}

package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.view.ViewGroup

import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper

internal class PropagateBannerSuccessAction(
    private val activity: CheckoutActivity,
    private val message: String) {
    /**
     * Shows the message as a success banner; assumes binding.root is a ViewGroup, or the cast
     * throws.
     */
    suspend operator fun invoke() {
        SneakerHelper.success(
            viewGroup = activity.binding.root as ViewGroup,
            message = message
        )
    }
}

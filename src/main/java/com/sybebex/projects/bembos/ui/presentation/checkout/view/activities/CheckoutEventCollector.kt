/*
 * Collects checkout UI events and applies each one to CheckoutActivity: it shows errors, puts
 * cart-item errors on the detail list, shows success banners and redirects when the token has
 * expired. It shares two flags with the activity, isUpdatingAfterRemove and showBannerWhenLoad,
 * and both cart-item events reset them. Events that match no branch have no effect.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.utils.UiText
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.RedirectHelper
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.SneakerHelper
import com.sybebex.projects.bembos.ui.viewmodel.UiEventCheckout

import kotlinx.coroutines.flow.FlowCollector

internal class CheckoutEventCollector(
    private val activity: CheckoutActivity): FlowCollector<UiEventCheckout> {
    override suspend fun emit(value: UiEventCheckout) {
        // Error and Success carry data, so they are matched by type; SuccessCartItems and
        // TokenExpired are compared by equality.
        if(value is UiEventCheckout.Error) {
            activity.onError(value.message.asString(activity))
        } else if(value is UiEventCheckout.ErrorCartItems) {
            activity.binding.contentCheckout.detailRV.error = value.message.asString(activity)
            // Clearing both flags on an error means a later SuccessCartItems shows no info banner
            // for this removal.
            if(activity.isUpdatingAfterRemove) {
                activity.isUpdatingAfterRemove = false
                if(activity.showBannerWhenLoad) {
                    activity.showBannerWhenLoad = false
                }
            }
        } else if(value is UiEventCheckout.Success) {
            // The coupon field is cleared on every success, even when no banner follows.
            activity.binding.contentCheckout.txtCouponCode.setText("")
            // A banner appears only when show is true and message is non-null.
            if(value.data.show) {
                value.data.message?.let { message ->
                    SneakerHelper.success(
                        viewGroup = activity.binding.root,
                        message = message.asString(activity))
                }
            }
        } else if(value == UiEventCheckout.SuccessCartItems) {
            // The info banner needs both flags true, and both are reset first, so one removal
            // yields at most one banner.
            if(activity.isUpdatingAfterRemove) {
                activity.isUpdatingAfterRemove = false
                if(activity.showBannerWhenLoad) {
                    activity.showBannerWhenLoad = false
                    SneakerHelper.info(
                        viewGroup = activity.binding.root,
                        message = UiText.StringResource(R.string.success_load_cart_items)
                            .asString(activity)
                    )
                }
            }
        } else if(value == UiEventCheckout.TokenExpired) {
            // On an expired token the user is sent to the welcome screen with a banner.
            RedirectHelper.redirectToWelcome(
                activity,
                showBanner = true)
        }
    }
}

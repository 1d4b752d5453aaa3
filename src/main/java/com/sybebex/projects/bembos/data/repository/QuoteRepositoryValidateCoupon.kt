/*
 * Builds a coupon-validation request from the cart and sends it through the repository's api. Cart
 * totals and every cart item are flattened into string-keyed maps under quote_info, then combined
 * with language, device, the coupon list and an optional session token; the raw Retrofit Response
 * is returned to the caller unchecked.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.models.ValidateCouponResponse
import com.sybebex.projects.bembos.ui.presentation.checkout.models.CartCouponData
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import retrofit2.Response

suspend
fun QuoteRepository.requestValidateCoupon(coupons: List<String>, cart: CartCouponData): Response<ValidateCouponResponse> {
    // Each null total is sent as an empty string, so every key is always present in the payload.
    val quote_info = hashMapOf<String, Any>(
        "subtotal" to (cart.subtotal ?: ""),
        "base_subtotal" to (cart.base_subtotal ?: ""),
        "grand_total" to (cart.grand_total ?: ""),
        "base_grand_total" to (cart.base_grand_total ?: ""),
        "shipping_amount" to (cart.shipping_amount ?: ""),
        "base_shipping_amount" to (cart.base_shipping_amount ?: ""),
        "total" to (cart.total ?: ""),
        "total_points" to (cart.total_points ?: ""),
        "base_total_points" to (cart.base_total_points ?: ""),
        "discount_cupon_ngr" to (cart.discount_cupon_ngr ?: ""),
    )


    val items = arrayListOf<HashMap<String, Any>>()
    // One map per cart item, with null fields likewise replaced by empty strings; an empty cart
    // yields an empty items list.
    cart.items.forEach {
        items.add(hashMapOf(
                "sku" to (it.sku ?: ""),
                "name" to (it.name ?: ""),
                "product_id" to (it.product_id ?: ""),
                "qty" to (it.qty ?: ""),
                "price" to (it.price ?: ""),
                "base_price" to (it.base_price ?: ""),
                "regular_price" to (it.regular_price ?: ""),
                "price_coupon" to (it.price_coupon ?: ""),
                "pixel_coupon" to (it.pixel_coupon ?: "")
        ))
    }
    quote_info["items"] = items

    var query = hashMapOf(
        "language" to ConfigApp.instance.language,
        "device" to if (!ValidatorHelper.isHuawei()) "android" else "huawei",
        "coupon" to coupons,
        "quote_info" to quote_info
    )

    // The session_token key is left out entirely when the stored token is empty.
    if (PreferencesUtil.sessionToken != "")
        query["session_token"] = PreferencesUtil.sessionToken
    return api.validateCoupon(ConfigApp.instance.environment.api_key, query)
}

/*
 * Turns a Cart into CartCouponData by copying each item into a CartCouponItem and the cart totals
 * alongside the mapped item list.
 */
package com.sybebex.projects.bembos.data.mapper

import com.sybebex.projects.bembos.ui.presentation.cart.models.Cart
import com.sybebex.projects.bembos.ui.presentation.checkout.models.CartCouponData
import com.sybebex.projects.bembos.ui.presentation.checkout.models.CartCouponItem

/**
 * All constructor arguments are positional, so reordering fields in CartCouponItem or
 * CartCouponData silently shifts values unless both sides change together.
 */
fun Cart.toCartCouponData(): CartCouponData {
    val mapItems = items.map { item ->
        CartCouponItem(
            item.sku,
            item.name,
            item.productId,
            item.qty,
            item.price,
            item.basePrice,
            item.regular_price,
            item.price_coupon,
            item.pixel_coupon
        )
    }

    // finalPrice is the only total turned into a string here; the other totals pass through with
    // their existing types.
    return CartCouponData(
        subtotal,
        baseSubtotal,
        grandTotal,
        baseGrandTotal,
        mapItems,
        shippingAmountString,
        base_shipping_amount,
        finalPrice.toString(),
        points,
        base_total_points,
        discount_cupon_ngr
    )
}

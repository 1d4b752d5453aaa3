/*
 * Mutable cart state covering totals, shipping, coupons, items and minimum-order rules; it
 * implements Serializable so a whole Cart can be passed as one object. Most monetary totals are
 * kept as preformatted strings that start at "0.00".
 */
package com.sybebex.projects.bembos.ui.presentation.cart.models

import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.quote.ItemCartData
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import java.io.Serializable

class Cart : Serializable {

    var cartId = 0
    var itemsCount = 0
    var itemsQty = 0
    /**
     * These nullable fields stay null until they are assigned, unlike the string totals below,
     * which start at "0.00".
     */
    var base_total_points: Int? = null
    var discount_cupon_ngr: String? = null
    var base_shipping_amount: String? = null
    var subtotal = "0.00"
    var baseSubtotal = "0.00"
    var grandTotal = "0.00"
    var baseGrandTotal = "0.00"
    var discount = "0.00"

    var shippingMethod = ""
    var shippingDescription = ""
    var shippingAmountString = "0.0"
    /**
     * Nothing keeps this Double in step with shippingAmountString, so callers must update both.
     */
    var shippingAmount: Double = 0.toDouble()
    var coupons_ngr: List<String> = emptyList()

    var baseTotalWithDiscount: String? = null
    var subTotalWithDiscount: String? = null
    var finalPrice: Double = 0.toDouble()

    var freeShipping = false
    /**
     * A fresh cart starts with an empty list, not null, so items can be iterated without a null
     * check.
     */
    var items: List<ItemCartData> = ArrayList()

    var availability = true
    var points = 0
    var couponCode: String = ""
    /**
     * Both minimum-order defaults are read once, when each Cart is constructed.
     */
    var minAmount = ValidatorHelper.minAmountGeneral
    var minAmountMessage = PreferencesUtil.minimunAmountErrorMessage
}

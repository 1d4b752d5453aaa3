/*
 * Cart callbacks extending IBase: loading and changing quote items, suggestions, shipping setup,
 * nearby stores and store status.
 */
package com.sybebex.projects.bembos.ui.interfaces

import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.network.response.quote.ItemCartData
import com.sybebex.projects.bembos.ui.presentation.cart.view.activities.TypeCartLoading
import com.xwray.groupie.Group

interface ICart : IBase {
    /**
     * type defaults to TypeCartLoading.SHIMMER, so callers pass it only when they want another
     * loading style.
     */
    fun onQuoteItems(showLoader: Boolean, type: TypeCartLoading = TypeCartLoading.SHIMMER)
    fun onQuoteAddItem(
        product: ProductEntity,
        productId: Int,
        qty: Int,
        productType: String,
        subItems: List<HashMap<String, Any>>,
        categoryId: Int?
    )

    /**
     * Removal receives the Groupie group, the item's position and the group's position, alongside
     * the item id.
     */
    fun onQuoteRemoveItem(group: Group, item: ItemCartData, position: Int, positionGroup: Int, itemId: Int)
    fun onUpdateItems(item: ItemCartData, position: Int, qty: Int, isAdding: Boolean)
    fun onSetShippingRate()
    fun onCartCustomerAddresses()
    fun onCartShippingMethod()
    fun onStoreAround(latitude: String, longitude: String)
    fun onSuggestionProducts(showLoader: Boolean)
    fun onStatusStore()
}

/*
 * Product-detail callbacks extending IBase: product info, adding to the quote with an optional
 * category id, and a favourite toggle.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface IProductDetail : IBase {
    fun onProductInfo(showLoader: Boolean)
    fun onQuoteAddItem(
        itemId: Int,
        productId: Int,
        qty: Int,
        productType: String,
        subItems: List<HashMap<String, Any>>,
        categoryId: Int?
    )

    fun onWishlistUpdate(id: Int, isFavourite: Boolean)
}

/*
 * Extends IBase with loading favourites and deleting one by entity, position and product id.
 */
package com.sybebex.projects.bembos.ui.interfaces

import com.sybebex.projects.bembos.data.datasource.db.entities.WishlistEntity

interface IWishlist : IBase {
    fun onFavoriteList(showLoader: Boolean)
    fun onFavoriteDelete(item: WishlistEntity, position: Int, productId: Int)
}

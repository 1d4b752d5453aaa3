/*
 * Carries a product id and a category id read from JSON, either of which may be null.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName

data class GetIdData(

	@SerializedName("product_id")
	val productId: Int? = null,

	@SerializedName("category_id")
	val categoryId: Int? = null
)

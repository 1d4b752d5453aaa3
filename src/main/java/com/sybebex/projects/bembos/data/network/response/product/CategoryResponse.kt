/*
 * Holds the category list read from the JSON "data" key, along with whatever session fields
 * BaseSessionResponse provides.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse

data class CategoryResponse(

	@SerializedName("data")
	val data: List<CategoryEntity>? = null

)  : BaseSessionResponse()

/*
 * Describes one product image read from JSON: its image string, label, position, store id and a
 * flag from the "aws_s3" key, all nullable.
 */
package com.sybebex.projects.bembos.data.network.response.product

import com.google.gson.annotations.SerializedName

data class ImageProduct(

	@SerializedName("aws_s3")
	val awsS3: Boolean? = null,

	@SerializedName("image")
	val image: String? = null,

	@SerializedName("label")
	val label: String? = null,

	@SerializedName("position")
	val position: Int? = null,

	@SerializedName("store_id")
	val storeId: Int? = null
)

/*
 * Parses a catalog reply into CategoryEntity categories and Product items next to the inherited
 * error. Both lists are mutable vars and stay null when their keys are missing, so an empty
 * catalog and an absent one look different to callers.
 */
package com.sybebex.projects.bembos.data.models.results

import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.models.data.Product

/** Respuesta a Obtener lista de productos. */
class ResultDataCatalogProductList : ResultData() {
    @SerializedName("categories")
    var categories: List<CategoryEntity>? = null
    @SerializedName("products")
    var products: List<Product>? = null
}

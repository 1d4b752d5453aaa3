/*
 * Moves product data between the database entity and a mutable domain object by copying each field
 * by hand in both directions. toModel fills a new model from an entity and keeps a reference to
 * that entity in entity. toEntity builds a new ProductEntity from the model's fields and does not
 * reuse the stored entity. A field added to one class needs a line in both functions, or
 * conversion drops it without error.
 */
package com.sybebex.projects.bembos.domain.model

import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity

/**
 * Domain copy of a ProductEntity's fields, linked back to the entity it came from.
 */
class ProductEntityModel {
    var entityId = 0
    var categoryId = 0
    var typeId: String? = null
    var name: String? = null
    var price: Double? = null
    var regularPrice: String? = null
    var priceType: Int? = null
    var percentPrice: Int? = null
    var metaTitle: String? = null
    var metaDescription: String? = null
    var description: String? = null
    var shortDescription: String? = null
    var termsConditions: String? = null
    var jnqStoreList: Boolean? = false
    var points: Int? = 0
    var options: String? = null
    var sku: String? = null
    var image: String? = null
    var thumbnail: String? = null
    var imageSmall: String? = null
    var productUrl: String? = null
    var status: Int? = 0
    var isFavorite = false
    var available: Boolean? = false
    var jnqSegmentAvailability: Boolean? = false
    var originalPrice: String? = null
    var isCyber = false
    var qty: Int? = null
    var position = 0
    var janaqNameApp: String = ""
    var isCartSuggestion = false
    var subcategoryId: Int? = null
    /**
     * Starts as a fresh ProductEntity, so this property is never null. Only toModel replaces it
     * with the source entity, and toEntity ignores it.
     */
    var entity: ProductEntity = ProductEntity()
}

/**
 * Returns a new model whose fields hold this entity's values. The model keeps the entity itself in
 * entity, not a copy, so later changes to that entity show through model.entity but not through
 * the copied fields.
 */
fun ProductEntity.toModel() = ProductEntityModel().also {
    it.entityId = this.entityId
    it.categoryId = this.categoryId
    it.typeId = this.typeId
    it.name  = this.name
    it.price = this.price
    it.regularPrice = this.regularPrice
    it.priceType = this.priceType
    it.percentPrice = this.percentPrice
    it.metaTitle = this.metaTitle
    it.metaDescription = this.metaDescription
    it.description = this.description
    it.shortDescription = this.shortDescription
    it.termsConditions = this.termsConditions
    it.jnqStoreList = this.jnqStoreList
    it.points = this.points
    it.options = this.options
    it.sku = this.sku
    it.image = this.image
    it.thumbnail = this.thumbnail
    it.imageSmall = this.imageSmall
    it.productUrl = this.productUrl
    it.status = this.status
    it.isFavorite  = this.isFavorite
    it.available = this.available
    it.jnqSegmentAvailability = this.jnqSegmentAvailability
    it.originalPrice = this.originalPrice
    it.isCyber = this.isCyber
    it.qty = this.qty
    it.position = this.position
    it.janaqNameApp = this.janaqNameApp
    // Unqualified isCartSuggestion resolves to the entity receiver, because the lambda parameter
    // is it. This line reads the same as the this.* lines around it.
    it.isCartSuggestion = isCartSuggestion
    it.subcategoryId = this.subcategoryId
    it.entity = this

}

/**
 * Always creates a new ProductEntity instead of returning entity. A round trip through toModel and
 * toEntity therefore gives an object with equal field values but a different identity.
 */
fun ProductEntityModel.toEntity() = ProductEntity().also {
    it.entityId = this.entityId
    it.categoryId = this.categoryId
    it.typeId = this.typeId
    it.name  = this.name
    it.price = this.price
    it.regularPrice = this.regularPrice
    it.priceType = this.priceType
    it.percentPrice = this.percentPrice
    it.metaTitle = this.metaTitle
    it.metaDescription = this.metaDescription
    it.description = this.description
    it.shortDescription = this.shortDescription
    it.termsConditions = this.termsConditions
    it.jnqStoreList = this.jnqStoreList
    it.points = this.points
    it.options = this.options
    it.sku = this.sku
    it.image = this.image
    it.thumbnail = this.thumbnail
    it.imageSmall = this.imageSmall
    it.productUrl = this.productUrl
    it.status = this.status
    it.isFavorite  = this.isFavorite
    it.available = this.available
    it.jnqSegmentAvailability = this.jnqSegmentAvailability
    it.originalPrice = this.originalPrice
    it.isCyber = this.isCyber
    it.qty = this.qty
    it.position = this.position
    it.janaqNameApp = this.janaqNameApp
    it.isCartSuggestion = isCartSuggestion
    it.subcategoryId = this.subcategoryId


}

/*
 * Room entity for the products table, one row per product keyed by the id column. Most columns
 * take the Kotlin property name, while entityId, categoryId, status and subcategoryId are renamed
 * to id, cat_ids, is_in_stock and sub_category. The fields under the UI marker carry no @Ignore,
 * so Room stores them as columns too.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "products")
class ProductEntity : Cloneable {
    /**
     * Primary key without autoGenerate, so the caller must set a distinct id before inserting.
     */
    @PrimaryKey @ColumnInfo(name = "id") var entityId = 0
    @ColumnInfo(name = "cat_ids") var categoryId = 0
    var typeId: String? = null //Simple, composite
    var name: String? = null
    var price: Double? = null
    var regularPrice: String? = null
    var priceType: Int? = null //1 precio, 2porcentaje
    var percentPrice: Int? = null
    var metaTitle: String? = null
    var metaDescription: String? = null
    var description: String? = null
    var shortDescription: String? = null
    var termsConditions: String? = null
    var jnqStoreList: Boolean? = false //Muestra si el producto esta disponible o no disponible
    var points: Int? = 0
    var options: String? = null
    var sku: String? = null
    var image: String? = null
    var thumbnail: String? = null
    var imageSmall: String? = null
    var productUrl: String? = null
    @ColumnInfo(name = "is_in_stock") var status: Int? = 0
    var isFavorite = false
    var available: Boolean? = false
    var jnqSegmentAvailability: Boolean? = false

    //DATOS SOLO PARA EL UI
    var originalPrice: String? = null
    var isCyber = false
    var qty: Int? = null
    var position = 0
    var janaqNameApp : String = ""
    var isCartSuggestion = false

    @ColumnInfo(name = "sub_category") var subcategoryId: Int? = null
    /**
     * Leaves out jnqSegmentAvailability, subcategoryId and the UI fields, so two products that
     * print the same text can still differ in those fields.
     */
    override fun toString(): String {
        return "ProductEntity(entityId=$entityId, categoryId=$categoryId, typeId=$typeId, name=$name, price=$price, regularPrice=$regularPrice, priceType=$priceType, percentPrice=$percentPrice, metaTitle=$metaTitle, metaDescription=$metaDescription, description=$description, shortDescription=$shortDescription, termsConditions=$termsConditions, jnqStoreList=$jnqStoreList, points=$points, options=$options, sku=$sku, image=$image, thumbnail=$thumbnail, imageSmall=$imageSmall, productUrl=$productUrl, status=$status, isFavorite=$isFavorite, available=$available)"
    }

    /**
     * Made public so other code can copy a product. Object.clone works here because the class
     * implements Cloneable, and it makes a shallow field-by-field copy. It returns Any, so callers
     * cast the result back to ProductEntity.
     */
    public override fun clone(): Any {
        return super.clone()
    }
}

/*
 * Maps a menu category between JSON and a Room row in the Category table, keyed by id_category,
 * using @SerializedName keys for Gson and @ColumnInfo names for Room. Nested subcategories,
 * attached products, the selection flag and the adapter positions are held only in memory and are
 * never stored. The class can also be passed through a Parcel, but only a marker is written and
 * read.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.product.CatalogProductData

@Entity(tableName = "Category")
class CategoryEntity() : Parcelable {
    /**
     * The JSON key entity_id and the column id_category both map to this single key.
     */
    @SerializedName("entity_id")
    @PrimaryKey @ColumnInfo(name = "id_category")
    var id: Int = 0
    /**
     * Active state is kept as an Int, as received, rather than a Boolean.
     */
    @SerializedName("is_active") @ColumnInfo(name = "is_active")
    var active: Int? = 0
    @SerializedName("level")
    var level: Int? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("parent_id") @ColumnInfo(name = "id_parent")
    var idParent: Int? = null
    @SerializedName("janaq_app_promo_layout") @ColumnInfo(name = "janaq_app_promo_layout")
    var janaqAppPromoLayout: Boolean? = false
    @SerializedName("description")
    var description: String? = null
    @SerializedName("url_key") @ColumnInfo(name = "url_key")
    var urlKey: String? = null
    @SerializedName("thumbnail")
    var thumbnail: String? = null
    /**
     * Has neither annotation, so Gson and Room both use the property name position.
     */
    var position: Int? = 0
    @SerializedName("janaq_name_app") @ColumnInfo(name = "janaq_name_app")
    var janaqNameApp: String? = ""
    @SerializedName("icon_image") @ColumnInfo(name = "icon_image")
    var iconImage: String? = ""
    @SerializedName("image")
    var image: String? = null
    @SerializedName("url_type") @ColumnInfo(name = "url_type")
    var urlType: String? = null
    /**
     * Not stored, so a category loaded from Room has an empty list until products are set again.
     */
    @Ignore
    var products: List<CatalogProductData> = emptyList()
    @SerializedName("include_in_menu") @ColumnInfo(name = "include_in_menu")
    var includeInMenu: Int? = null
    @SerializedName("meta_title") @ColumnInfo(name = "meta_title")
    var metaTitle: String? = null
    @SerializedName("meta_keywords") @ColumnInfo(name = "meta_keywords")
    var metaKeywords: String? = null
    @SerializedName("meta_description") @ColumnInfo(name = "meta_description")
    var metaDescription: String? = null
    @SerializedName("aws_s3") @ColumnInfo(name = "aws_s3")
    var awsS3: Boolean? = null
    /**
     * Children under the JSON key sub are parsed recursively into CategoryEntity objects but not
     * stored, so this is null after a Room load.
     */
    @SerializedName("sub") @Ignore
    var subs: List<CategoryEntity>? = null

    // Custom
    @ColumnInfo(name = "janaq_include_block") var janaqIncludeBlock: Boolean? = null
    /**
     * Never set by Room, so every loaded or parsed instance starts with these defaults.
     */
    @Ignore var selected: Boolean = false
    @Ignore var positionSubs: Int = 0
    @Ignore var positionOnAdapter: Int = 0
    /**
     * Stored columns with no JSON key, so Gson leaves them false until the app sets them before
     * saving.
     */
    @ColumnInfo(name = "has_subcategories") var hasSubcategories: Boolean = false
    @ColumnInfo(name = "has_products") var hasProducts: Boolean = false

    // Only a marker is parcelled; the fields are not written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android can find the factory that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<CategoryEntity> {
        /**
         * Reads back the marker so the parcel position stays in step, then returns a new instance
         * holding only default values.
         */
        override fun createFromParcel(parcel: Parcel): CategoryEntity {
            parcel.readInt()
            return CategoryEntity()
        }

        /**
         * Supplies an array of nulls of the requested size, as Parcelable.Creator requires for
         * arrays.
         */
        override fun newArray(size: Int): Array<CategoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}

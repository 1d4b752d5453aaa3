package com.sybebex.projects.bembos.data.datasource.db.entities

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.sybebex.projects.bembos.data.network.response.product.CatalogProductData

class CategoryEntity() : Parcelable {
    @SerializedName("entity_id")
    var id: Int = 0
    @SerializedName("is_active")
    var active: Int? = 0
    @SerializedName("level")
    var level: Int? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("parent_id")
    var idParent: Int? = null
    @SerializedName("janaq_app_promo_layout")
    var janaqAppPromoLayout: Boolean? = false
    @SerializedName("description")
    var description: String? = null
    @SerializedName("url_key")
    var urlKey: String? = null
    @SerializedName("thumbnail")
    var thumbnail: String? = null
    var position: Int? = 0
    @SerializedName("janaq_name_app")
    var janaqNameApp: String? = ""
    @SerializedName("icon_image")
    var iconImage: String? = ""
    @SerializedName("image")
    var image: String? = null
    @SerializedName("url_type")
    var urlType: String? = null
    var products: List<CatalogProductData> = emptyList()
    @SerializedName("include_in_menu")
    var includeInMenu: Int? = null
    @SerializedName("meta_title")
    var metaTitle: String? = null
    @SerializedName("meta_keywords")
    var metaKeywords: String? = null
    @SerializedName("meta_description")
    var metaDescription: String? = null
    @SerializedName("aws_s3")
    var awsS3: Boolean? = null
    /**
     * Child categories nest recursively under "sub". Gson builds through the no-arg constructor,
     * so a missing key leaves the initial null.
     */
    @SerializedName("sub")
    var subs: List<CategoryEntity>? = null

    // Custom
    var janaqIncludeBlock: Boolean? = null
    var selected: Boolean = false
    var positionSubs: Int = 0
    var positionOnAdapter: Int = 0
    var hasSubcategories: Boolean = false
    var hasProducts: Boolean = false

    // Only a marker is parcelled; the fields are not written
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CategoryEntity> {
        override fun createFromParcel(parcel: Parcel): CategoryEntity {
            // Reads back the marker so the parcel position matches writeToParcel. The returned
            // instance holds only default values.
            parcel.readInt()
            return CategoryEntity()
        }

        override fun newArray(size: Int): Array<CategoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Mirrors a stored category as a mutable model and converts between the two forms. toModel copies
 * the entity's fields into a new model and keeps a reference to the source object in entity.
 * toEntity builds a fresh CategoryEntity from the model's copied fields. Model-only fields such as
 * subcategories, products and productsModel start empty, and neither conversion sets them. The
 * Parcelable support writes only a marker int, so a model read back from a parcel holds default
 * values throughout.
 */
package com.sybebex.projects.bembos.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity

class CategoryEntityModel : Parcelable {
    var id :Int = 0
    var idParent :Int? = null
    var name :String? = null
    var level :Int?= null
    var thumbnail :String?= null
    var image :String?= null
    var awsS3 :Boolean?= null
    var description :String?= null
    var includeInMenu :Int?= null
    var janaqIncludeBlock :Boolean?= null//nullable
    var metaDescription :String?= null//nullable
    var metaKeywords :String?= null//nullable
    var metaTitle :String?= null
    var urlKey :String?= null
    var urlType :String? = null
    var active :Int? = 0
    /**
     * Taken from the entity as it is, and kept apart from subcategories, which holds models and
     * which toModel leaves empty.
     */
    var subs :List<CategoryEntity>? = null
    //subcategories FIELD recursivo
    var subcategories : List<CategoryEntityModel> = listOf<CategoryEntityModel>()
    /**
     * Both conversions copy this flag as it is, and nothing computes it from subs or
     * subcategories, so it can disagree with them.
     */
    var hasSubcategories :Boolean = false
    var janaqAppPromoLayout :Boolean? = false
    var position :Int?= 0
    var janaqNameApp :String? = ""
    var iconImage :String?= ""
    var selected : Boolean = false
    var positionOnAdapter : Int = 0
    var positionSubs : Int=0
    var products: List<ProductEntity> = listOf<ProductEntity>()
    var isCategoryReplaceByOtherMenu:Boolean=false
    /**
     * Each model starts with its own default CategoryEntity. toModel replaces it with the source
     * entity, and toEntity never reads it.
     */
    var entity: CategoryEntity = CategoryEntity()
    var productsModel:List<ProductEntityModel> = listOf<ProductEntityModel>()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only the constant 1 goes into the parcel, and none of the fields are written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<CategoryEntityModel> {
        /**
         * Consumes the single int written by writeToParcel and returns a model with default
         * values, for example id 0 and empty subcategories.
         */
        override fun createFromParcel(parcel: Parcel): CategoryEntityModel {
            parcel.readInt()
            return CategoryEntityModel()
        }

        override fun newArray(size: Int): Array<CategoryEntityModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryEntityModel> = Creator()
    }
}

fun CategoryEntity.toModel():CategoryEntityModel{
    val model:CategoryEntityModel = CategoryEntityModel()
    // urlType, products, productsModel, subcategories and isCategoryReplaceByOtherMenu are not
    // copied and keep their defaults.
    model.apply {
        this.id = this@toModel.id
        this.idParent =this@toModel.idParent
        this.name = this@toModel.name
        this.level = this@toModel.level
        this.thumbnail = this@toModel.thumbnail
        this.image = this@toModel.image
        this.awsS3 = this@toModel.awsS3
        this.description = this@toModel.description
        this.includeInMenu = this@toModel.includeInMenu
        this.janaqIncludeBlock = this@toModel.janaqIncludeBlock
        this.metaDescription = this@toModel.metaDescription
        this.metaKeywords = this@toModel.metaKeywords
        this.metaTitle = this@toModel.metaTitle
        this.urlKey = this@toModel.urlKey
        this.active = this@toModel.active
        this.subs = this@toModel.subs
        this.hasSubcategories = this@toModel.hasSubcategories
        this.janaqAppPromoLayout = this@toModel.janaqAppPromoLayout
        this.position = this@toModel.position
        this.janaqNameApp = this@toModel.janaqNameApp
        this.iconImage = this@toModel.iconImage
        this.selected = this@toModel.selected
        this.positionOnAdapter = this@toModel.positionOnAdapter
        this.positionSubs = this@toModel.positionSubs
        // Keeps the source object itself, so later changes to that entity show through
        // model.entity even though the copied fields stay as they were.
        this.entity = this@toModel
    }
    return model
}
fun CategoryEntityModel.toEntity():CategoryEntity{
    val entity = CategoryEntity()
   // Writes into a new object rather than the model's stored entity. For example, a model made
   // from an entity with id 5 yields a second CategoryEntity with id 5 that is distinct from
   // model.entity.
   entity.apply {
        id = this@toEntity.id
        idParent =this@toEntity.idParent
        name = this@toEntity.name
        level = this@toEntity.level
        thumbnail = this@toEntity.thumbnail
        image = this@toEntity.image
        awsS3 = this@toEntity.awsS3
        description = this@toEntity.description
        includeInMenu = this@toEntity.includeInMenu
        janaqIncludeBlock = this@toEntity.janaqIncludeBlock
        metaDescription = this@toEntity.metaDescription
        metaKeywords = this@toEntity.metaKeywords
        metaTitle = this@toEntity.metaTitle
        urlKey = this@toEntity.urlKey
        active = this@toEntity.active
        subs = this@toEntity.subs
        hasSubcategories = this@toEntity.hasSubcategories
        janaqAppPromoLayout = this@toEntity.janaqAppPromoLayout
        position = this@toEntity.position
        janaqNameApp = this@toEntity.janaqNameApp
        iconImage = this@toEntity.iconImage
        selected = this@toEntity.selected
        positionOnAdapter = this@toEntity.positionOnAdapter
        positionSubs = this@toEntity.positionSubs
    }
    return entity
}

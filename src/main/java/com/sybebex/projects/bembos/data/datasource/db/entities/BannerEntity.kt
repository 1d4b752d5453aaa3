package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Field names follow the JSON keys of app-init banners; type (1 default, 2 promo) and position are
 * set by the app.
 */
@Entity(tableName = "Banner")
class BannerEntity {
    @PrimaryKey
    var id: Int = 0
    var type: Int = 0
    var position: Int = 0
    var name: String? = null
    var entityName: String? = null
    var image: String? = null
    var redirection_type: String? = null
    var product_id: String? = null
    var category_id: String? = null
    var identifier: String? = null
}

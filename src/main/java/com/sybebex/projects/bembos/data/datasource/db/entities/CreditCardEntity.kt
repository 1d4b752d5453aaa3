/*
 * Room row for the credit_card table for a saved card: niubizToken is stored in column token, and
 * is_default marks the default card.
 */
package com.sybebex.projects.bembos.data.datasource.db.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "credit_card")
data class CreditCardEntity(
    @PrimaryKey var id: Int = 0,
    @ColumnInfo(name = "token") var niubizToken: String = "",
    var brand: String? = "",
    var cardNumberMask: String? = "",
    var installments: String? = "",
    var isCredit: Boolean = false,
    @ColumnInfo(name = "is_default") var isDefault: Boolean = false,
    var cardTextMask: String? = "",
    var position: Int = 0,
    var isTemp: Boolean = false
)

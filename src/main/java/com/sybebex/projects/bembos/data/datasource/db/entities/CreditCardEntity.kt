package com.sybebex.projects.bembos.data.datasource.db.entities

/**
 * Every property has a default, so a no-argument constructor also exists.
 */
data class CreditCardEntity(
    var id: Int = 0,
    var niubizToken: String = "",
    var brand: String? = "",
    var cardNumberMask: String? = "",
    var installments: String? = "",
    var isCredit: Boolean = false,
    var isDefault: Boolean = false,
    var cardTextMask: String? = "",
    var position: Int = 0,
    var isTemp: Boolean = false
)

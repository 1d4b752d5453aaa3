/*
 * Models a subcategory's promo type as a closed set keyed by string. fromString maps a key back to
 * its type, returning None for an unknown key and a new Custom with a null categoryName for
 * "custom".
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

sealed class SubcategoryPromoType(val key: String) {

    object Personal : SubcategoryPromoType("personal")
    object Duo : SubcategoryPromoType("duo")
    object ForShare : SubcategoryPromoType("for_share")
    object Entel : SubcategoryPromoType("entel")
    object None : SubcategoryPromoType("none")
    class Custom(val categoryName: String? = null) : SubcategoryPromoType("custom")

    companion object {
        fun fromString(key: String): SubcategoryPromoType{
            return when(key){
                "personal" -> Personal
                "duo" -> Duo
                "for_share" -> ForShare
                "entel" -> Entel
                "custom" -> Custom()
                else -> None
            }
        }
    }
}

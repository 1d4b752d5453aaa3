/*
 * Maps free-text promotion subcategory names to a drawable icon or a SubcategoryPromoType, and
 * maps a type back to a display name. Both lookups match the nested objects' nameContained markers
 * as case-insensitive substrings and test them in the order Duo, ForShare, Entel.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import com.sybebex.projects.bembos.R
import timber.log.Timber

object CategoryHelper {
    object PromotionSubcategories {

        fun getIconByName(name: String?): Int {
            Timber.tag("CategoryHelper").v("getIconByName: $name")
            if (name.isNullOrEmpty()) return Personal.image
            // The first match wins, so a name with several markers takes the earliest one. For
            // example, "Promos para compartir 2" contains "2" and gets the Duo icon, not the
            // ForShare icon.
            return if (Duo.nameContained.any { name.contains(it, true) }) Duo.image
            else if (name.contains(ForShare.nameContained, true)) ForShare.image
            else if (name.contains(Entel.nameContained, true)) Entel.image
            else Personal.image
        }

        /**
         * Unlike the icon lookup, Personal needs its own marker here. A null, empty or unmatched
         * name yields None rather than Personal.
         */
        fun getTypeByName(name: String?): SubcategoryPromoType {
            Timber.tag("CategoryHelper").v("getIconByName: $name")
            if (name.isNullOrEmpty()) return SubcategoryPromoType.None
            return if (Duo.nameContained.any { name.contains(it, true) }) SubcategoryPromoType.Duo
            else if (name.contains(ForShare.nameContained, true)) SubcategoryPromoType.ForShare
            else if (name.contains(Entel.nameContained, true)) SubcategoryPromoType.Entel
            else if (name.contains(Personal.nameContained, true)) SubcategoryPromoType.Personal
            else SubcategoryPromoType.None
        }

        /**
         * Personal and every other type, None included, map to "Personales".
         */
        fun getNameByType(type: SubcategoryPromoType) : String {
            return when (type) {
                SubcategoryPromoType.Duo -> Duo.name
                SubcategoryPromoType.ForShare -> ForShare.name
                SubcategoryPromoType.Entel -> Entel.name
                SubcategoryPromoType.Personal -> Personal.name
                else -> Personal.name
            }
        }

        object Personal {
            /**
             * Only Personal, Duo and ForShare set a defaultIndex; Entel has none.
             */
            val defaultIndex = 0
            val name = "Personales"
            val nameContained = "personal"
            val image = R.drawable.ic_subcategory_personal
        }

        object Duo {
            val defaultIndex = 1
            val name = "Para dos"
            /**
             * Because "2" is a bare digit, any name that contains it anywhere, such as "Combo 12",
             * matches Duo.
             */
            val nameContained = listOf("dos","2")
            val image = R.drawable.ic_subcategory_duo
        }

        object ForShare {
            val defaultIndex = 2
            val name = "Para compartir"
            val nameContained = "compartir"
            val image = R.drawable.ic_subcategory_for_share
        }

        object Entel {
            val name = "Promos Entel"
            val nameContained = "entel"
            val image = R.drawable.ic_subcategory_entel
        }
    }
}

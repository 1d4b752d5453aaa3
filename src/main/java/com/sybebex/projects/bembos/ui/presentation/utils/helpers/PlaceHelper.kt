/*
 * Maps numeric place ids to address-type names, and maps favorite-type names to icons.
 * getNamePlace resolves an id through the six id/name objects, while getIconResource matches a
 * name against the separate Types set. Both fall back to a default rather than failing.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.address.models.Place

object PlaceHelper {

    object HOME{
        const val ID = 1
        const val NAME = "Casa"
    }

    object COMPANY{
        const val ID = 2
        const val NAME = "Empresa"
    }

    object APARTMENT{
        const val ID = 3
        const val NAME = "Departamento"
    }

    object HOTEL{
        const val ID = 4
        const val NAME = "Hotel"
    }
    object HOSPITAL{
        const val ID = 5
        const val NAME = "Hospital"
    }
    object CONDOMINIUM{
        const val ID = 6
        const val NAME = "Condominio"
    }

    private val list = listOf(
        Place(HOME.ID, HOME.NAME),
        Place(COMPANY.ID, COMPANY.NAME),
        Place(APARTMENT.ID, APARTMENT.NAME),
        Place(HOTEL.ID, HOTEL.NAME),
        Place(HOSPITAL.ID, HOSPITAL.NAME),
        Place(CONDOMINIUM.ID, CONDOMINIUM.NAME)
    )

    /**
     * A null id is first replaced by HOME.ID, so null, 1 and any unlisted id such as 7 all return
     * "Casa".
     */
    fun getNamePlace(id:Int?): String {
        return when(id?: HOME.ID){
            HOME.ID -> HOME.NAME
            COMPANY.ID -> COMPANY.NAME
            APARTMENT.ID -> APARTMENT.NAME
            HOTEL.ID -> HOTEL.NAME
            HOSPITAL.ID -> HOSPITAL.NAME
            CONDOMINIUM.ID -> CONDOMINIUM.NAME
            else -> HOME.NAME
        }
    }

    /**
     * Separate from the id objects: these carry names and icons but no ids, and only HOME shares a
     * name with the outer set.
     */
    object Types{
        object HOME{
            const val NAME = "Casa"
            val ICON = R.drawable.ic_fav_home
        }
        object OFFICE{
            const val NAME = "Oficina"
            val ICON = R.drawable.ic_fav_work
        }
        object COUPLE{
            const val NAME = "Novi@"
            val ICON = R.drawable.ic_fav_love
        }
        object OTHER{
            const val NAME = "Otro"
            val ICON = R.drawable.ic_fav_other
        }
    }

    /**
     * Exact name match; "Otro" and any unmatched text, for example "Empresa", both give the OTHER
     * icon.
     */
    fun getIconResource(name: String): Int {
        return when(name){
            Types.HOME.NAME -> Types.HOME.ICON
            Types.OFFICE.NAME -> Types.OFFICE.ICON
            Types.COUPLE.NAME -> Types.COUPLE.ICON
            else -> Types.OTHER.ICON
        }
    }

}

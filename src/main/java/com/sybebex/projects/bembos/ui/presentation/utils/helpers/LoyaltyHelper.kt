/*
 * Maps a loyalty level ID to its display title, its icon and its not-loaded icon through when
 * lookups over the LEVEL_ID constants. The three lookups treat unknown IDs differently, so callers
 * must handle null from two of them.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import com.sybebex.projects.bembos.R

object LoyaltyHelper {

    /**
     * These four IDs are the only ones the lookup methods recognise; any other value takes the
     * else branches.
     */
    object LEVEL_ID {
        const val FRIENDZONE = 40
        const val GILEOS = 41
        const val RELACION = 42
        const val DESTINADOS = 73
    }

    object LEVEL_TITLE {
        const val FRIENDZONE = "Frienzone"
        const val GILEOS = "Gileos"
        const val RELACION = "Relación"
        const val DESTINADOS = "Destinados"
    }

    enum class LEVEL_NAME {
        FRIENDZONE,
        GILEOS,
        RELACION,
        DESTINADOS
    }

    object LEVEL_ICON {
        val FRIENDZONE = R.drawable.ic_loyalty_friendzone
        val GILEOS = R.drawable.ic_loyalty_gileos
        val RELACION = R.drawable.ic_loyalty_relacion
        val DESTINADOS = R.drawable.ic_loyalty_destinados
    }

    object LEVEL_ICON_NO_LOADED {
        val FRIENDZONE = R.drawable.ic_loyalty_friendzone_no_loaded
        val GILEOS = R.drawable.ic_loyalty_gileos_no_loaded
        val RELACION = R.drawable.ic_loyalty_relacion_no_loaded
        val DESTINADOS = R.drawable.ic_loyalty_destinados_no_loaded
    }

    fun getTitle(
        id: Int
    ): String? {
        return when(id) {
            LEVEL_ID.FRIENDZONE -> LEVEL_TITLE.FRIENDZONE
            LEVEL_ID.GILEOS -> LEVEL_TITLE.GILEOS
            LEVEL_ID.RELACION -> LEVEL_TITLE.RELACION
            LEVEL_ID.DESTINADOS -> LEVEL_TITLE.DESTINADOS
            else -> null
        }
    }

    fun getIconResource(
        id: Int
    ): Int {
        // Unlike the other two lookups, this one never returns null: for example,
        // getIconResource(99) yields ic_loyalty_friendzone, while getTitle(99) is null.
        return when(id) {
            LEVEL_ID.FRIENDZONE -> LEVEL_ICON.FRIENDZONE
            LEVEL_ID.GILEOS -> LEVEL_ICON.GILEOS
            LEVEL_ID.RELACION -> LEVEL_ICON.RELACION
            LEVEL_ID.DESTINADOS -> LEVEL_ICON.DESTINADOS
            else -> LEVEL_ICON.FRIENDZONE
        }
    }

    fun getIconResourceNoLoaded(
        id: Int
    ): Int? {
        // An unknown ID gives null here rather than a fallback icon.
        return when(id) {
            LEVEL_ID.FRIENDZONE -> LEVEL_ICON_NO_LOADED.FRIENDZONE
            LEVEL_ID.GILEOS -> LEVEL_ICON_NO_LOADED.GILEOS
            LEVEL_ID.RELACION -> LEVEL_ICON_NO_LOADED.RELACION
            LEVEL_ID.DESTINADOS -> LEVEL_ICON_NO_LOADED.DESTINADOS
            else -> null
        }
    }

}

/*
 * Fixed id and display-name pairs for areas, with ids 1, 2 and 3 for the named areas and 20 for
 * OTHER.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

object AreaHelper {

    object ACCOUNTING {
        val ID = 1
        val NAME = "Contabilidad"
    }

    object MARKETING {
        val ID = 2
        val NAME = "Marketing"
    }

    object SYSTEMS {
        val ID = 3
        val NAME = "Sistemas"
    }

    object OTHER {
        val ID = 20
        val NAME = "Otros"
    }


}

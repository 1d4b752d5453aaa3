/*
 * Holds three step indexes, each defaulting to -1 until set.
 */
package com.sybebex.projects.bembos.domain.model

data class IndexStateSelected(
    val indexStepSelectedShown: Int = -1,
    val indexStepSelectedHidden: Int = -1,
    val indexStepSelectedShownInVisibleSteps: Int = -1
)

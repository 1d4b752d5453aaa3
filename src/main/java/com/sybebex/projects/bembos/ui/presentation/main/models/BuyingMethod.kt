/*
 * Mutable holder for one buying method option and its checked state.
 */
package com.sybebex.projects.bembos.ui.presentation.main.models

data class BuyingMethod(
    var id: Int = 0,
    var name: String = "",
    var icon: Int = 0,
    var isChecked: Boolean = false
)

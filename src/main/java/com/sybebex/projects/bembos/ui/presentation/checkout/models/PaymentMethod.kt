/*
 * Selectable payment option with an id, a name, an Int icon and a mutable checked flag.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.models

data class PaymentMethod(
    var id: Int = 0,
    var name: String = "",
    var icon: Int = 0,
    var isChecked: Boolean = false
)

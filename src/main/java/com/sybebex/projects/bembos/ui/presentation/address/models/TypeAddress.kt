/*
 * Mutable selectable option with an id, name, integer icon and a checked flag that starts false.
 */
package com.sybebex.projects.bembos.ui.presentation.address.models

data class TypeAddress(
    var id:Int = 0,
    var name:String = "",
    var icon:Int = 0,
    var isChecked:Boolean = false)

/*
 * Mutable id-and-name pair; with no arguments it holds id 0 and an empty name.
 */
package com.sybebex.projects.bembos.ui.presentation.address.models

data class AddressRegion(
    var id:Int = 0,
    var name:String = ""
)

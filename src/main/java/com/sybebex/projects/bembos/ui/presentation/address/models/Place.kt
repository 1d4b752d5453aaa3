/*
 * Immutable id-and-name value; as a data class, equality compares both fields.
 */
package com.sybebex.projects.bembos.ui.presentation.address.models

data class Place( val id:Int = 0, val name:String = "")

/*
 * Immutable id-and-name pair; with no arguments it holds id 0 and an empty name.
 */
package com.sybebex.projects.bembos.ui.presentation.address.models

data class Area( val id:Int = 0, val name:String = "")

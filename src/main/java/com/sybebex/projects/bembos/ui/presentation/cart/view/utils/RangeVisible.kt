/*
 * Holds a visible position range; key renders it as "2-5".
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.utils

data class RangeVisible (val firstVisible: Int, val lastVisible: Int){
    fun key(): String = "$firstVisible-$lastVisible"
}

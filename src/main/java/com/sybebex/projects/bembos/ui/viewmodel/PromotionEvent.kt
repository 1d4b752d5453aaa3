/*
 * Screen-to-view-model events: store category id and level, or load products.
 */
package com.sybebex.projects.bembos.ui.viewmodel

sealed class PromotionEvent {

    object OnGetProducts : PromotionEvent()
    data class OnInitData(val id:Int, val parentLevel:Int):PromotionEvent()

}

/*
 * Groups the values for one payment authentication; every field defaults to empty or zero.
 */
package com.sybebex.projects.bembos.ui.presentation.order.models

data class AuthenticatePaymentParams(
    var tokenIdCard:String="",
    var installments:String="",
    val incrementId:String="",
    val amount:Double=0.0,
    var uuid:String="",
)

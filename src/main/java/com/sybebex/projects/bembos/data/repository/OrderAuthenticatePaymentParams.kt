/*
 * Mutable holder for the card and order values used to authenticate a payment. Every field has a
 * default, and uuid defaults to the literal "uuid".
 */
package com.sybebex.projects.bembos.data.repository

data class OrderAuthenticatePaymentParams (
    var idCard : Int = 0,
    var tokenIdCard : String ="",
    var incrementId : String = "",
    var amount : Double = 0.0,
    var installments : String = "",
    var uuid : String = "uuid",
    var firstname : String = "" ,
    var lastname: String = "",
    var email : String = ""
)

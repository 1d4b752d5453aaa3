package com.sybebex.projects.bembos.data.models

// User Data
data class UserData(
    val id: String,
    val email: String,
    val firstname: String,
    val lastname: String,
    val numberDoc: String,
    val typeDoc: Int,
    val points: Int,
    val groupId :Int,
    val default_billing :Int,
    val default_shipping :Int,
    val phone: String,
    val acceptDataTransfer:Boolean = false,
    val acceptNotifications:Boolean = false
)

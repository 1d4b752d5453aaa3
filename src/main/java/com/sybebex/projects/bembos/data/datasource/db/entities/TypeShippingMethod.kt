package com.sybebex.projects.bembos.data.datasource.db.entities

/**
 * A type of the in-store shipping method (e.g. table, takeaway), read from the method's types JSON.
 */
class TypeShippingMethod {
    var code: String? = null
    var title: String? = null
    var isChecked = false
}

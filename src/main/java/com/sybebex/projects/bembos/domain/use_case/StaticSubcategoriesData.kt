/*
 * Holds mutable default indexes, zero to two, for three subcategories.
 */
package com.sybebex.projects.bembos.domain.use_case

data class StaticSubcategoriesData (
    var indexPersonal: Int = 0,
    var indexForTwo: Int = 1,
    var indexForShare: Int = 2,
)

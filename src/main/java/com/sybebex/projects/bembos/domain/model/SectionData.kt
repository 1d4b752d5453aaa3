/*
 * Holds a mutable position paired with a list of product entities.
 */
package com.sybebex.projects.bembos.domain.model

import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity

data class SectionData(
    var position: Int = 0,
    var list: List<ProductEntity> = emptyList()
)

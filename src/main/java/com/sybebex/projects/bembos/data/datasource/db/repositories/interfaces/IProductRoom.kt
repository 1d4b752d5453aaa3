package com.sybebex.projects.bembos.data.datasource.db.repositories.interfaces

import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity

interface IProductRoom : IBaseRoom<ProductEntity, Int> {
    /**
     * Null when the database is not available.
     */
    fun searchByQuery(query: String): List<ProductEntity>?

    fun delete(items: List<ProductEntity>?)
}

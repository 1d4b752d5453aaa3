package com.sybebex.projects.bembos.data.datasource.db.repositories.interfaces

import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity

interface IProductRoom : IBaseRoom<ProductEntity, Int> {
    /**
     * The return type is non-null, so no match gives an empty list.
     */
    fun searchByQuery(query: String): List<ProductEntity>

    fun delete(items: List<ProductEntity>)
}

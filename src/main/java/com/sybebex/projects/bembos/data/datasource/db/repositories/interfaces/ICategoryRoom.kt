/*
 * Category repository built on IBaseRoom with Int keys, adding top-level lookup, children by
 * parent level and id, and selective delete.
 */
package com.sybebex.projects.bembos.data.datasource.db.repositories.interfaces

import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity

interface ICategoryRoom : IBaseRoom<CategoryEntity, Int> {
    fun getFirstLevel(): List<CategoryEntity>
    fun getSubLevel(levelParent: Int, idParent: Int): List<CategoryEntity>
    fun delete(items: List<CategoryEntity>)
}

/*
 * Generic repository contract for entity type T keyed by V, covering lookup by id, listing all
 * rows, inserting a batch and clearing everything.
 */
package com.sybebex.projects.bembos.data.datasource.db.repositories.interfaces

import java.util.concurrent.ExecutionException

interface IBaseRoom<T, V> {
    @Throws(InterruptedException::class, ExecutionException::class)
    fun get(id: V): T?

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getAll(): List<T>?

    fun deleteAll()

    fun insert(items: List<T>?)
}

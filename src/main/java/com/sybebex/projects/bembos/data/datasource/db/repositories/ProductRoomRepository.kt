/*
 * Wraps the product Room DAO and runs each DAO call on an AsyncTask. get, getName, getAll and
 * deleteAll block on their task's result, while insert, insertAndDelete, delete and
 * updateAndInactive queue their task and return at once. Inserts go through insert2 one item at a
 * time, and an item that throws is skipped without stopping the rest. updateAndInactive passes 1
 * to updateAllStatus and then passes 0 to updateStatus for each given product id. When the DAO is
 * null, every method returns null or does nothing.
 */
package com.sybebex.projects.bembos.data.datasource.db.repositories

import android.app.Application
import android.os.AsyncTask
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.dao.ProductDAO
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity
import com.sybebex.projects.bembos.data.datasource.db.repositories.interfaces.IProductRoom

/**
 * Repository to manage access to room products database
 */
class ProductRoomRepository(application: Application) : IProductRoom {

    /**
     * Null when AppRoomDatabase.getInstance returns null; each method checks it with let.
     */
    private val productDAO = AppRoomDatabase.getInstance(application)?.productDAO()

    override fun get(id: Int): ProductEntity? {
        productDAO?.let {
            return GetAsyncTask(it).execute(id).get()
        }

        return null
    }

    /**
     * Blocks like get, but runs the DAO's getName query, which still yields a whole ProductEntity.
     */
    fun getName(id: Int): ProductEntity? {

        productDAO?.let {
            return GetNameAsyncTask(it).execute(id).get()
        }

        return null
    }

    override fun deleteAll() {
        // Queued behind pending insert tasks; get() blocks until the table is cleared.
        productDAO?.let { InsertAndDeleteAsyncTask(it).execute(emptyList<ProductEntity>()).get() }
    }

    /**
     * Not awaited; a null list deletes nothing.
     */
    override fun delete(items: List<ProductEntity>?) {
        productDAO?.let {
            DeleteAsyncTask(it).execute(items)
        }
    }

    override fun insert(items: List<ProductEntity>?) {
        productDAO?.let {
            InsertAsyncTask(it).execute(items)
        }
    }

    /**
     * Replaces the table contents, because the task deletes every row before inserting the items.
     * Unlike deleteAll, this call does not wait for the task to finish.
     */
    fun insertAndDelete(items: List<ProductEntity>?) {
        productDAO?.let {
            InsertAndDeleteAsyncTask(it).execute(items)
        }
    }

    override fun getAll(): List<ProductEntity>? {
        productDAO?.let {
            return GetAllAsyncTask(it).execute().get()
        }
        return null
    }

    fun getBycategory(idCategory: Int): List<ProductEntity>? {
        productDAO?.let {
            return GetByCategoryAsyncTask(it).execute(idCategory).get()
        }
        return null
    }

    /**
     * Queued without waiting; the task flags every row first and then clears the flag for the
     * listed products.
     */
    fun updateAndInactive(items: List<ProductEntity>?) {
        productDAO?.let {
            UpdateAndInactiveAsyncTask(it).execute(items)
        }
    }

    override fun searchByQuery(query: String): List<ProductEntity>? {
        return null
    }

    private class InsertAndDeleteAsyncTask internal constructor(private val dao: ProductDAO) :
        AsyncTask<List<ProductEntity>, Void, Void>() {

        /**
         * Every row is deleted before the loop, so a null or empty list leaves the table empty.
         * Each insert2 call is wrapped on its own, so an exception on one item is ignored. For
         * example, with three items where the second fails, rows one and three are still stored.
         */
        override fun doInBackground(vararg params: List<ProductEntity>?): Void? {
            dao.deleteAll()

            params.forEach {
                it?.forEach { item ->
                    try {
                        dao.insert2(item)
                    } catch (e: Exception) {
                    }
                }
            }

            return null
        }

    }

    private class InsertAsyncTask internal constructor(private val dao: ProductDAO) :
        AsyncTask<List<ProductEntity>, Void, Void?>() {

        /**
         * Adds to the existing rows without clearing them. A failure on one item is ignored, as in
         * InsertAndDeleteAsyncTask.
         */
        override fun doInBackground(vararg params: List<ProductEntity>?): Void? {

            params.forEach {
                it?.forEach { item ->
                    try {
                        dao.insert2(item)
                    } catch (e: Exception) {
                    }
                }
            }

            return null
        }

    }

    private class GetAsyncTask internal constructor(private val dao: ProductDAO) :
        AsyncTask<Int, Void, ProductEntity?>() {

        /**
         * Returns null when no id or a null id is passed.
         */
        override fun doInBackground(vararg params: Int?): ProductEntity? {
            if(params.isNotEmpty()){
                params[0]?.let {
                    return dao.get(it)
                }
            }

            return null
        }

    }

    private class GetNameAsyncTask internal constructor(private val dao: ProductDAO) : AsyncTask<Int, Void, ProductEntity?>() {

        override fun doInBackground(vararg params: Int?): ProductEntity? {
            // Returns null when no id or a null id is passed; otherwise uses the DAO's getName
            // lookup.
            if(params.isNotEmpty()){
                params[0]?.let {
                    return dao.getName(it)
                }
            }

            return null
        }
    }

    private class GetAllAsyncTask internal constructor(private val dao: ProductDAO) :
        AsyncTask<Void, Void, List<ProductEntity>?>() {

        override fun doInBackground(vararg params: Void?): List<ProductEntity>? {
            return dao.getAll()
        }
    }

    private class GetByCategoryAsyncTask internal constructor(private val dao: ProductDAO) :
        AsyncTask<Int, Void, List<ProductEntity>?>() {

        override fun doInBackground(vararg params: Int?): List<ProductEntity>? {

            params.forEach {
                it?.let {
                    return null
                }
            }
            return null
        }
    }

    private class DeleteAsyncTask internal constructor(private val dao: ProductDAO) :
        AsyncTask<List<ProductEntity>, Void, Void?>() {

        /**
         * Only entityId is used from each product, so the other fields of the passed entities do
         * not affect which rows are removed.
         */
        override fun doInBackground(vararg params: List<ProductEntity>?): Void? {
            params.forEach {
                it?.forEach { product ->
                    dao.delete(product.entityId).also {}
                }
            }

            return null
        }
    }

    private class UpdateAndInactiveAsyncTask internal constructor(private val dao: ProductDAO) :
        AsyncTask<List<ProductEntity>, Void, Void?>() {

        override fun doInBackground(vararg params: List<ProductEntity>?): Void? {

            // Sets 1 on every row first, so any row missing from the list keeps 1 after the loop.
            // For example, rows 5, 6 and 7 with a list holding only 6 end as 1, 0 and 1.
            dao.updateAllStatus(1)

            params.forEach {
                it?.forEach { product ->
                    try {
                        product.entityId

                        // Each update is wrapped on its own, so an exception for one product does
                        // not stop the remaining ones.
                        dao.updateStatus(0, product.entityId)
                    } catch (e: Exception) {
                    }
                }
            }

            return null
        }
    }
}

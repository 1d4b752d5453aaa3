/*
 * Gives callers access to the loyalty Room table and runs each DAO call on an AsyncTask. get,
 * getAll and deleteAll wait for their task's result, while insert returns at once. Inserting
 * replaces rather than appends: the insert task clears the table before writing the given rows,
 * and deleteAll reuses that task with an empty list. If the database or its DAO is null, every
 * method does nothing or returns null.
 */
package com.sybebex.projects.bembos.data.datasource.db.repositories

import android.app.Application
import android.os.AsyncTask
import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.dao.LoyaltyDAO
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity
import com.sybebex.projects.bembos.data.datasource.db.repositories.interfaces.IBaseRoom

/**
 * Repository to manage access to room loyalty database
 */
class LoyaltyRoomRepository(application: Application) : IBaseRoom<LoyaltyEntity, Int> {

    /**
     * Null when AppRoomDatabase.getInstance returns null; each method checks it with let before
     * starting a task.
     */
    private val loyaltyDAO = AppRoomDatabase.getInstance(application)?.loyaltyDAO()

    override fun get(id: Int): LoyaltyEntity? {
        loyaltyDAO?.let {
            // AsyncTask.get blocks the calling thread until the background query finishes, so the
            // caller receives the row directly.
            return GetAsyncTask(it).execute(id).get()
        }

        return null
    }

    override fun deleteAll() {
        // Queued behind pending insert tasks; get() blocks until the table is cleared.
        loyaltyDAO?.let {
            InsertAsyncTask(it).execute(emptyList<LoyaltyEntity>()).get()
        }
    }

    override fun insert(items: List<LoyaltyEntity>?) {
        loyaltyDAO?.let {
            // Not awaited, so a read made right after this call may run before the rows are
            // written.
            InsertAsyncTask(it).execute(items)
        }
    }

    override fun getAll(): List<LoyaltyEntity>? {
        loyaltyDAO?.let {
            return GetAllAsyncTask(it).execute().get()
        }

        return null
    }

    private class InsertAsyncTask internal constructor(private val dao: LoyaltyDAO) :
        AsyncTask<List<LoyaltyEntity>, Void, Void?>() {

        /**
         * Clears the whole table first, so after each call the table holds only the items passed
         * in. A null list inserts nothing but still leaves the table empty.
         */
        override fun doInBackground(vararg params: List<LoyaltyEntity>?): Void? {
            dao.deleteAll()

            params.forEach {
                it?.forEach { item ->
                    dao.insert(item)
                }
            }

            return null
        }

    }

    private class GetAsyncTask internal constructor(private val dao: LoyaltyDAO) :
        AsyncTask<Int, Void, LoyaltyEntity?>() {

        override fun doInBackground(vararg params: Int?): LoyaltyEntity? {
            // Returns null when no id or a null id is passed.
            if(params.isNotEmpty()){
                params[0]?.let {
                    return dao.get(it)
                }
            }

            return null
        }

    }

    private class GetAllAsyncTask internal constructor(private val dao: LoyaltyDAO) :
        AsyncTask<Void, Void, List<LoyaltyEntity>?>() {

        override fun doInBackground(vararg params: Void?): List<LoyaltyEntity>? {
            return dao.getAll()
        }
    }
}

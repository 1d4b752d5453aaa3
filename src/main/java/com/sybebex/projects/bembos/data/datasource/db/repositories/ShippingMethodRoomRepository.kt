/*
 * Keeps the shipping-method table, keyed by a String id, in step with the latest data through a
 * Room DAO, running each database call in an AsyncTask. Each insert wipes the table and then
 * writes the non-null entries, so the table holds only the last list given. deleteAll sends an
 * empty list through the same task and blocks until it finishes. get and getAll also block on
 * get(). Since execute() runs tasks one at a time in order, reads observe earlier inserts.
 */
package com.sybebex.projects.bembos.data.datasource.db.repositories

import android.app.Application
import android.os.AsyncTask

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.dao.ShippingMethodDAO
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.data.datasource.db.repositories.interfaces.IBaseRoom

class ShippingMethodRoomRepository(application: Application):
    IBaseRoom<ShippingMethodEntity?, String> {

    /**
     * Null if the database instance is null, turning inserts into no-ops and reads into null.
     */
    private val shippingMethodDao: ShippingMethodDAO? = AppRoomDatabase.getInstance(application)?.shippingMethodDAO()

    override fun insert(items: List<ShippingMethodEntity?>?) {
        shippingMethodDao?.let {
            InsertAsyncTask(it).execute(items)
        }
    }

    override fun get(id: String): ShippingMethodEntity? {
        return shippingMethodDao?.let {
            // The String id travels as the task's single parameter; the caller waits for the
            // result.
            GetAsyncTask(it).execute(id).get()
        }
    }

    override fun getAll(): List<ShippingMethodEntity?>? {
        return shippingMethodDao?.let {
            GetAllAsyncTask(it).execute().get()
        }
    }

    override fun deleteAll() {
       // Queued behind pending insert tasks; get() blocks until the table is cleared.
       shippingMethodDao?.let { InsertAsyncTask(it).execute(emptyList<ShippingMethodEntity?>()).get() }
    }

    // Replaces every stored shipping method with the given lists.
    private class InsertAsyncTask(private val dao: ShippingMethodDAO):AsyncTask<List<ShippingMethodEntity?>,Void?,Void?>() {
        override fun doInBackground(vararg params: List<ShippingMethodEntity?>?): Void? {

            // Runs before any insert, so old methods never mix with new ones; an empty list leaves
            // the table empty.
            dao.deleteAll()

            for(list in params) {
                list?.let { it ->
                    it.filterNotNull().forEach {
                        // Only non-null entries reach here, e.g. [m1, null] stores just m1.
                        dao.insert(it)
                    }
                }
            }
            return null
        }
    }

    private class GetAllAsyncTask(private val dao: ShippingMethodDAO):AsyncTask<Void, Void, List<ShippingMethodEntity?>>() {
        override fun doInBackground(vararg params: Void?): List<ShippingMethodEntity?> {
            return dao.getAll()
        }
    }

    private class GetAsyncTask(private val dao: ShippingMethodDAO):AsyncTask<String, Void, ShippingMethodEntity>() {
        override fun doInBackground(vararg params: String?): ShippingMethodEntity? {

            // Guards against an empty or null parameter, returning null without querying.
            if(params.isNotEmpty()) {
                params[0]?.let { it ->
                    return dao.get(it)
                }
            }

            return null
        }
    }
}

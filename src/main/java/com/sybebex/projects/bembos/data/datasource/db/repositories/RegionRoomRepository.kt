/*
 * Keeps the region table in step with the latest data through a Room DAO, doing every database
 * call inside an AsyncTask. Every insert replaces the whole table, because the insert task clears
 * it before adding rows. deleteAll reuses that task with an empty list and waits for it. Reads
 * block the caller with get(). Plain execute() runs tasks one at a time in submission order, so a
 * read submitted after an insert sees that insert's rows.
 */
package com.sybebex.projects.bembos.data.datasource.db.repositories

import android.app.Application
import android.os.AsyncTask

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.dao.RegionDAO
import com.sybebex.projects.bembos.data.datasource.db.entities.RegionEntity
import com.sybebex.projects.bembos.data.datasource.db.repositories.interfaces.IBaseRoom

class RegionRoomRepository(application: Application): IBaseRoom<RegionEntity?, Int>  {

    /**
     * Null when the database instance is null; inserts then do nothing and reads return null.
     */
    private val regionDAO: RegionDAO? = AppRoomDatabase.getInstance(application)?.regionDAO()

    override fun insert(items: List<RegionEntity?>?) {
        regionDAO?.let { InsertAsyncTask(it).execute(items)  }
    }

    override fun get(id: Int): RegionEntity? {
        return regionDAO?.let {
            // Blocks the calling thread until the background lookup finishes.
            GetAsyncTask(it).execute(id).get()
        }
    }

    override fun getAll(): List<RegionEntity?>? {
        return regionDAO?.let {
            GetAllAsyncTask(it).execute().get()
        }
    }

    override fun deleteAll() {
        // Queued behind pending insert tasks; get() blocks until the table is cleared.
        regionDAO?.let { InsertAsyncTask(it).execute(emptyList<RegionEntity?>()).get() }
    }

    // Replaces every stored region with the given lists.
    private class InsertAsyncTask(private val dao: RegionDAO):AsyncTask<List<RegionEntity?>,Void?,Void?>() {
        override fun doInBackground(vararg params: List<RegionEntity?>?): Void? {
            // Clearing first leaves only the latest lists stored; with an empty list, as deleteAll
            // passes, the table ends empty.
            dao.deleteAll()

            for(list in params) {
                list?.let { it ->
                    it.filterNotNull().forEach {
                        dao.insert(it)
                    }
                }
            }

            return null
        }
    }

    private class GetAllAsyncTask(private val dao: RegionDAO):AsyncTask<Void, Void, List<RegionEntity?>>() {
        override fun doInBackground(vararg params: Void?): List<RegionEntity?> {
            return dao.getAll()
        }
    }

    private class GetAsyncTask(private val dao: RegionDAO):AsyncTask<Int, Void, RegionEntity>() {

        override fun doInBackground(vararg params: Int?): RegionEntity? {

            // execute(id) passes one value; a missing or null first value yields null without
            // querying.
            if(params.isNotEmpty()) {
                params[0]?.let { it->
                    return dao.get(it)
                }
            }

            return null
        }
    }
}

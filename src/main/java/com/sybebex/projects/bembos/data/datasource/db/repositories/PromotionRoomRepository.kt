/*
 * Stores and reads promotion rows through a DAO taken from the shared Room database. Inserts and
 * full reads run on AsyncTask background threads. Inserts are not awaited, while getAll blocks the
 * caller with get() until its query returns. deleteAll calls the DAO directly on the caller's
 * thread, so it is not queued behind pending insert tasks.
 */
package com.sybebex.projects.bembos.data.datasource.db.repositories

import android.app.Application
import android.os.AsyncTask

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.dao.PromotionDAO
import com.sybebex.projects.bembos.data.datasource.db.entities.PromotionEntity
import com.sybebex.projects.bembos.data.datasource.db.repositories.interfaces.IBaseRoom

class PromotionRoomRepository(application: Application):
    IBaseRoom<PromotionEntity, Int> {

    /**
     * Null when the database instance is null; every method then does nothing and reads return
     * null.
     */
    private val promotionDAO: PromotionDAO? = AppRoomDatabase.getInstance(application)?.promotionDAO()

    override fun insert(items: List<PromotionEntity>?) {
        promotionDAO?.let { InsertAsyncTask(it).execute(items) }
    }

    override fun getAll(): List<PromotionEntity>? {
        return promotionDAO?.let {
            GetAllAsyncTask(it).execute().get()
        }
    }

    override fun get(id: Int): PromotionEntity? {
        return null
    }

    override fun deleteAll() {
        promotionDAO?.deleteAll()
    }

    private class InsertAsyncTask(private val dao: PromotionDAO): AsyncTask<List<PromotionEntity>, Void?, Void?>() {

        override fun doInBackground(vararg params: List<PromotionEntity>?): Void? {

            // Rows are appended without clearing the table first, and a null list is skipped.
            for(list in params) {
                list?.let { it ->
                    it.forEach {
                        dao.insert(it)
                    }
                }
            }

            return null
        }
    }

    private class GetAllAsyncTask(private val dao: PromotionDAO):AsyncTask<Void, Void, List<PromotionEntity>>() {
        override fun doInBackground(vararg params: Void?): List<PromotionEntity> {
            return dao.getAll()
        }
    }

}

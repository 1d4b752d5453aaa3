/*
 * Reads the banners of one type from the Room database on the IO dispatcher, so callers can
 * suspend on it from the main thread; the result is nullable.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.entities.BannerEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerRepository(
    private val db : AppRoomDatabase
) {
    suspend fun getBanners(type : Int) : List<BannerEntity>? {
        return withContext(Dispatchers.IO) {
            db.bannerDAO().getAllByType(type)
        }
    }
}

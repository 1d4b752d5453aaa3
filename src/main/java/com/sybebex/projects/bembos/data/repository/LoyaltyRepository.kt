/*
 * Reads loyalty records from Room on the IO dispatcher, either all of them or one chosen by group
 * id. Both results are nullable, and the injected API service is not used by either method.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.entities.LoyaltyEntity
import com.sybebex.projects.bembos.data.network.SafeApiRequest
import com.sybebex.projects.bembos.data.retrofit.IApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoyaltyRepository(
    private val api : IApiService,
    private val db : AppRoomDatabase
) : SafeApiRequest(){

    suspend fun getLoyalties() : List<LoyaltyEntity>?{
        return withContext(Dispatchers.IO) {
            db.loyaltyDAO().getAll()
        }
    }

    suspend fun getLoyaltyById(
        groupId : Int
    ) : LoyaltyEntity? {
        return withContext(Dispatchers.IO) {
            db.loyaltyDAO().get(groupId)
        }
    }

}

/*
 * Loads all stored contacts from Room on the IO dispatcher and turns a null DAO result into an
 * empty list, so callers never get null. It makes no network call.
 */
package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase
import com.sybebex.projects.bembos.data.datasource.db.entities.ContactEntity
import com.sybebex.projects.bembos.data.network.SafeApiRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactRepository(
    private val db : AppRoomDatabase
): SafeApiRequest(){
    suspend fun getContacts() : List<ContactEntity>{
        return withContext(Dispatchers.IO){
            db.contactDAO().getAll()
        } ?: emptyList<ContactEntity>()
    }
}

/*
 * Builds the account data store that matches a DataStoreEnum value. Only the REST value yields a
 * store, and the caller must handle null for any other value.
 */
package com.sybebex.projects.bembos.data.datasource.factory

import android.content.Context
import android.util.Log
import com.sybebex.projects.bembos.data.datasource.DataStoreEnum
import com.sybebex.projects.bembos.data.datasource.factory.interfaces.IAccountDataStore
import com.sybebex.projects.bembos.data.datasource.rest.AccountRestDataStore

class AccountDataStoreFactory(context: Context) {

    /**
     * Holds the application-wide context instead of the passed one.
     */
    private val context: Context = context.applicationContext

    /**
     * Creates a new AccountRestDataStore on every REST call and returns null for any other enum
     * value. It logs once per call either way.
     */
    fun create(storeEnum: DataStoreEnum): IAccountDataStore? {
        var store: IAccountDataStore? = null

        when (storeEnum) {
            DataStoreEnum.REST -> store = AccountRestDataStore()
            else -> {}
        }
        Log.v("REGISTER", "AccountDataStoreFactory")
        return store
    }
}

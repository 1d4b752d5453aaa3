/*
 * Subclassing Kodein's TypeReference captures AppRoomDatabase as a generic type token for
 * dependency lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase

import org.kodein.di.TypeReference

internal class AppRoomDatabaseTypeRef : TypeReference<AppRoomDatabase>()

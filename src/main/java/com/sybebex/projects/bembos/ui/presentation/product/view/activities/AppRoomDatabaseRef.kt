/*
 * Subclassing Kodein's TypeReference keeps AppRoomDatabase recoverable as a runtime type token.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.activities

import com.sybebex.projects.bembos.data.datasource.db.AppRoomDatabase

import org.kodein.di.TypeReference

private class AppRoomDatabaseRef : TypeReference<AppRoomDatabase>()

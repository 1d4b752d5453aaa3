/*
 * Subclassing Kodein's TypeReference captures IApiService as a generic type token for dependency
 * lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.retrofit.IApiService

import org.kodein.di.TypeReference

internal class IApiServiceTypeRef : TypeReference<IApiService>()

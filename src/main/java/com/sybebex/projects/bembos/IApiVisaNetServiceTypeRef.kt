/*
 * Subclassing Kodein's TypeReference captures IApiVisaNetService as a generic type token for
 * dependency lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.retrofit.IApiVisaNetService

import org.kodein.di.TypeReference

internal class IApiVisaNetServiceTypeRef : TypeReference<IApiVisaNetService>()

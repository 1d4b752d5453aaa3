/*
 * Subclassing Kodein's TypeReference captures IApiVisaNetWithAuthService as a generic type token,
 * so dependency lookups can use it.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.retrofit.IApiVisaNetWithAuthService

import org.kodein.di.TypeReference

internal class IApiVisaNetWithAuthServiceTypeRef : TypeReference<IApiVisaNetWithAuthService>()

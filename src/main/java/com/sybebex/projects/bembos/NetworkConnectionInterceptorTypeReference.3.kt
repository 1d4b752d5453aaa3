/*
 * Captures the NetworkConnectionInterceptor type for Kodein lookups; VisaNetAuthServiceProvider
 * resolves its interceptor through this class.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor
import org.kodein.di.TypeReference

internal class NetworkConnectionInterceptorTypeReference : TypeReference<NetworkConnectionInterceptor>()

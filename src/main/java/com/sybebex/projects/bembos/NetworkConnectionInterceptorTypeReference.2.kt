package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor
import org.kodein.di.TypeReference

/**
 * Type reference used to look up the NetworkConnectionInterceptor binding in Kodein.
 */
class NetworkConnectionInterceptorTypeReference : TypeReference<NetworkConnectionInterceptor>()

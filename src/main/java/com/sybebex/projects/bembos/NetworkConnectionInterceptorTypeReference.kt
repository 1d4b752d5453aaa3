/*
 * Named TypeReference subclass that captures the NetworkConnectionInterceptor type for Kodein
 * lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.network.NetworkConnectionInterceptor

import org.kodein.di.TypeReference

class NetworkConnectionInterceptorTypeReference : TypeReference<NetworkConnectionInterceptor>()

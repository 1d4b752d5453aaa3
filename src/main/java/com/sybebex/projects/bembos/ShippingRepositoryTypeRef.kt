/*
 * Subclassing Kodein's TypeReference captures ShippingRepository as a generic type token for
 * dependency lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.ShippingRepository

import org.kodein.di.TypeReference

internal class ShippingRepositoryTypeRef : TypeReference<ShippingRepository>()

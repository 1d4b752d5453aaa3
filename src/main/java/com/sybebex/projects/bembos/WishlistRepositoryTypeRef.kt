/*
 * Subclassing Kodein's TypeReference captures WishlistRepository as a generic type token for
 * dependency lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.WishlistRepository

import org.kodein.di.TypeReference

internal class WishlistRepositoryTypeRef : TypeReference<WishlistRepository>()

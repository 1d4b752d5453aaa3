/*
 * Keeps the WishlistViewModelFactory type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.WishlistViewModelFactory
import org.kodein.di.TypeReference

internal class WishlistViewModelFactoryTypeReference : TypeReference<WishlistViewModelFactory>()

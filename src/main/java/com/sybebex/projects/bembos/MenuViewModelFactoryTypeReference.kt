/*
 * Carries the MenuViewModelFactory type at runtime for Kodein binding lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.MenuViewModelFactory
import org.kodein.di.TypeReference

internal class MenuViewModelFactoryTypeReference : TypeReference<MenuViewModelFactory>()

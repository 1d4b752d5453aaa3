/*
 * Carries the UserViewModelFactory type at runtime for Kodein binding lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.UserViewModelFactory
import org.kodein.di.TypeReference

internal class UserViewModelFactoryTypeReference : TypeReference<UserViewModelFactory>()

/*
 * Keeps the ContactViewModelFactory type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.ContactViewModelFactory
import org.kodein.di.TypeReference

internal class ContactViewModelFactoryTypeReference : TypeReference<ContactViewModelFactory>()

/*
 * Subclassing Kodein's TypeReference captures ContactRepository as a generic type token for
 * dependency lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.ContactRepository

import org.kodein.di.TypeReference

internal class ContactRepositoryTypeRef : TypeReference<ContactRepository>()

/*
 * Subclassing Kodein's TypeReference captures UserRepository as a generic type token for
 * dependency lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.UserRepository

import org.kodein.di.TypeReference

internal class UserRepositoryTypeRef : TypeReference<UserRepository>()

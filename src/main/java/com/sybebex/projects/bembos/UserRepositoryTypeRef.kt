/*
 * Named reusable type token carrying UserRepository for container lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.UserRepository
import org.kodein.di.TypeReference

class UserRepositoryTypeRef : TypeReference<UserRepository>()

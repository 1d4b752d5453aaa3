/*
 * Type key for resolving the UserRepository binding through Kodein at runtime.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.UserRepository
import org.kodein.di.TypeReference

class SubcategoryViewModelFactoryTypeRef2 : TypeReference<UserRepository>()

/*
 * Generic-preserving key Kodein uses to find the NotificationRepository binding.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.NotificationRepository
import org.kodein.di.TypeReference

class UserViewModelFactoryProviderTypeRef3 : TypeReference<NotificationRepository>()

/*
 * Keeps the NotificationRepository type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.repository.NotificationRepository
import org.kodein.di.TypeReference

internal class NotificationRepositoryTypeReference : TypeReference<NotificationRepository>()

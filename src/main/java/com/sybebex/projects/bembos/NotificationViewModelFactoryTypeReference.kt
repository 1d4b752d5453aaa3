/*
 * Keeps the NotificationViewModelFactory type available at runtime for Kodein lookups.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.ui.factory.NotificationViewModelFactory
import org.kodein.di.TypeReference

internal class NotificationViewModelFactoryTypeReference : TypeReference<NotificationViewModelFactory>()

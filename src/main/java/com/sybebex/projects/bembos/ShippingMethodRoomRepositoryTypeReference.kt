/*
 * Keeps the ShippingMethodRoomRepository type available at runtime so Kodein can resolve it.
 */
package com.sybebex.projects.bembos

import com.sybebex.projects.bembos.data.datasource.db.repositories.ShippingMethodRoomRepository
import org.kodein.di.TypeReference

internal class ShippingMethodRoomRepositoryTypeReference : TypeReference<ShippingMethodRoomRepository>()

/*
 * Converts channel tracking DTOs into stored entities and entities into domain models, keeping the
 * list position as an index.
 */
package com.sybebex.projects.bembos.data.mapper

import com.sybebex.projects.bembos.data.datasource.db.entities.ChannelTrackingEntity
import com.sybebex.projects.bembos.data.network.response.config.ChannelTrackingDto
import com.sybebex.projects.bembos.domain.model.ChannelTracking

/**
 * Returns null when code is missing, so callers can drop it; a missing label falls back to the
 * code.
 */
fun ChannelTrackingDto.toEntity(index: Int): ChannelTrackingEntity? {
    return ChannelTrackingEntity(
        code ?: return null,
        label ?: code,
        index
    )
}

fun ChannelTrackingEntity.toModel(): ChannelTracking {
    return ChannelTracking(code, label)
}

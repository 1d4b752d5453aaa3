package com.sybebex.projects.bembos.data.datasource.db.entities

/**
 * Equality and hashing compare code, label and position together.
 */
data class ChannelTrackingEntity (
   val code: String,
   val label: String,
   val position: Int)

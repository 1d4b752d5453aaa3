package com.sybebex.projects.bembos.data.datasource.db.entities

/**
 * Defaults allow building an instance with no arguments; id starts at 0.
 */
data class PushNotificationEntity(
        var id: Long = 0,
        var title: String? = null,
        var message: String? = null,
        var image: String? = null,
        var launchUrl: String? = null,
        var readed:Boolean = false,
        var createdAt: Long? = null
)

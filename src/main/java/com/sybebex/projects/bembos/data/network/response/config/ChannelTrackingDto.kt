/*
 * Holds an optional code and label, both null unless set.
 */
package com.sybebex.projects.bembos.data.network.response.config

data class ChannelTrackingDto (
    val code: String? = null,
    val label: String? = null
)

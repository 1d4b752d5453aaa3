/*
 * Pairs a StatusTracking value with a setted flag that defaults to false.
 */
package com.sybebex.projects.bembos.domain.model

import com.sybebex.projects.bembos.ui.presentation.tracking.utils.StatusTracking

data class StatusTrackingModel(
    val status: StatusTracking,
    val setted: Boolean = false
)

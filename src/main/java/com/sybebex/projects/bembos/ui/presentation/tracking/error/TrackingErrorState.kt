/*
 * Immutable state holder carrying one string, numberPostVenta, empty by default; copy() yields
 * updated instances.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.error

data class TrackingErrorState(
    val numberPostVenta: String = String()
)

/*
 * A single callback to signal that a RecyclerView layout is ready.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.interfaces

interface RecyclerViewReadyCallback {
    fun onLayoutReady()
}

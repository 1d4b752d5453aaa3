/*
 * Holds a pin hash with its expiry date; both default to empty strings.
 */
package com.sybebex.projects.bembos.data.models

data class PinShaResponse(
    val pinHash: String = "",
    val expireDate: String = "",
)

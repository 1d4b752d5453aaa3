/*
 * Fixed set of four order statuses, each pairing an internal name with a Spanish label, plus
 * parsing from status strings.
 */
package com.sybebex.projects.bembos.domain.model

sealed class StatusOrderType(val name: String, val description: String) {
    object Completed : StatusOrderType("complete", "Completado")
    object Pending : StatusOrderType("pending", "Pendiente")
    object Processing : StatusOrderType("processing", "Procesando")
    object Cancelled : StatusOrderType("canceled", "Cancelado")

    companion object {
        fun fromString(name: String): StatusOrderType {
            // Matching ignores case; "complete" and the three payment_confirmed_ values map to
            // Completed, and any unrecognised string, including empty, becomes Processing.
            return when (name.lowercase()) {
                "complete", "payment_confirmed_visanet", "payment_confirmed_appmcperu", "payment_confirmed_appvisa" -> Completed
                "pending" -> Pending
                "processing" -> Processing
                "canceled" -> Cancelled
                else -> Processing
            }
        }
    }
}

package com.sybebex.projects.bembos.ui.utils

/**
 * Receipt type chosen at checkout. type is the code saved in the preferences and sent with the
 * order.
 */
enum class InvoiceType(val type: String) {
    TICKET("ticket"),
    Boleta("boleta"),
    BoletaDNI("boleta_dni"),
    Factura("factura");

    companion object {
        /** An unknown or empty code gives Boleta, the type the preferences are reset to. */
        fun fromString(type: String?): InvoiceType = values().firstOrNull { it.type == type } ?: Boleta
    }
}

package com.sybebex.projects.bembos.domain.model

// Sealed class permite que a classe seja hierarquica dentro de um modulo.
// ou seja, nessa classe é possivel usar subclasses dela mesma.

sealed class StoreType(val name: String) {
    object NoHub : StoreType("no_hub")
    object Hub : StoreType("hub")
    object All : StoreType("all")

    companion object {
        /**
         * Matching ignores case; any unknown name, including "", falls back to All.
         */
        fun fromString(name: String): StoreType {
            return when (name.lowercase()) {
                "no_hub" -> NoHub
                "hub" -> Hub
                "all" -> All
                else -> All
            }
        }

        /**
         * Only 0 and 1 are mapped; other values give NoHub, so no Int yields All.
         */
        fun fromInt(value: Int): StoreType {
            return when (value) {
                0 -> NoHub
                1 -> Hub
                else -> NoHub
            }
        }
    }
}

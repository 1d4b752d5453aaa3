/*
 * Turns a string into one of two singleton objects, Web or Sms.
 */
package com.sybebex.projects.bembos.domain.model

sealed class TrackingRequestType(val name: String) {
    object Web : TrackingRequestType(  "web")
    object Sms : TrackingRequestType( "sms")

    companion object {
        fun fromString(name: String): TrackingRequestType {
            // Matching ignores case; any other string, the empty one included, falls back to Web.
            return when (name.lowercase()) {
                "web" -> Web
                "sms" -> Sms
                else -> Web
            }
        }
    }

}

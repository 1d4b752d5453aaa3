package com.sybebex.projects.bembos.ui.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.uxcam.UXCam
import org.json.JSONObject

/**
 * Class used as a data object to send events to:
 *  [FirebaseAnalytics]
 */
class AnalyticsEventManager private constructor(
    private val firebaseAnalytics: FirebaseAnalytics,
    private val params: Bundle,
    private var includeUxCam: Boolean = true
) {

    /**
     * Builder class for constructing [AnalyticsEventManager] instances.
     * Use this class to set optional parameters before creating an instance.
     */
    class Builder(val firebaseAnalytics: FirebaseAnalytics) {
        /**
         * Starts as an empty Bundle, so a manager built without params() sends events with no
         * parameters.
         */
        var params: Bundle = Bundle()
            private set
        var includeUxCam: Boolean = true
            private set

        /**
         * Sets event parameters using a [AnalyticsParamsBuilder]
         *
         * @param paramsBuilder The [AnalyticsParamsBuilder] containing the event parameters.
         * @return The [Builder] instance for method chaining.
         */
        fun params(paramsBuilder: AnalyticsParamsBuilder) = apply { params = paramsBuilder.build() }

        /**
         * Sets [includeUxCam] to be true or false.
         *
         * @param value Whether the UXCam analytics events will be sent or not.
         * @return The [Builder] instance for method chaining.
         */
        fun includeUxCamEvent(value: Boolean) = apply { this.includeUxCam = value }

        /**
         * Builds and returns an [AnalyticsEventManager] instance with the configured parameters.
         */
        fun build(): AnalyticsEventManager =
            AnalyticsEventManager(
                firebaseAnalytics = firebaseAnalytics,
                params = params,
                includeUxCam = includeUxCam
            )
    }

    /**
     * Sends an analytics event to Firebase Analytics and UXCam.
     *
     * @param eventName The name of the analytics event.
     * @throws IllegalArgumentException if the event name is blank.
     */
    fun send(eventName: String) {
        // A blank name is rejected before anything is logged, so neither Firebase nor UXCam
        // receives it.
        require(eventName.isNotBlank()) { "Event name cannot be blank" }
        firebaseAnalytics.logEvent(eventName, params)
        // UXCam logging is on unless the Builder turned it off.
        if (includeUxCam)
            logUxCam(eventName)
    }

    private fun logUxCam(eventName: String) {
        // If the conversion yields null, an empty JSONObject is sent so UXCam still records the
        // event without properties.
        val json = BundleHelper.getJson(params)
        UXCam.logEvent(
            eventName, json ?: JSONObject()
        )
    }

    companion object {
        const val TAG = "AnalyticsEventManager"
    }
}

package com.sybebex.projects.bembos.ui.utils

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

object BundleHelper {

    /**
     * Copies the Bundle's top-level values into a JSONObject, or returns null if one cannot be
     * stored.
     */
    fun getJson(bundle: Bundle): JSONObject? = try {
        JSONObject().apply { bundle.keySet().forEach { put(it, JSONObject.wrap(bundle.get(it))) } }
    } catch (e: JSONException) {
        null
    }
}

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
        // Firebase Analytics may still be reading the same Bundle on its own thread, so a copy is read.
        val copy = Bundle(bundle)
        JSONObject().apply { copy.keySet().forEach { put(it, JSONObject.wrap(copy.get(it))) } }
    } catch (e: JSONException) {
        null
    }
}

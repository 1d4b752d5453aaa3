package com.sybebex.projects.bembos.ui.utils

import android.os.Bundle
import org.json.JSONException
import org.json.JSONObject

object BundleHelper {

    /**
     * Copies the Bundle's top-level values into a JSONObject, or returns null if one cannot be
     * stored.
     */
    fun getJson(bundle: Bundle): JSONObject? {
        // Firebase Analytics may still be changing the same Bundle on its own thread, so a copy is
        // read, and a copy that met a change half made is taken again.
        repeat(5) {
            try {
                val copy = Bundle(bundle)
                return JSONObject().apply { copy.keySet().forEach { put(it, JSONObject.wrap(copy.get(it))) } }
            } catch (e: JSONException) {
                return null
            } catch (e: RuntimeException) {
                Thread.yield()
            }
        }
        return null
    }
}

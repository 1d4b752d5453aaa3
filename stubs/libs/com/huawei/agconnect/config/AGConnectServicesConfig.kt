// Stand-in for the unserved AppGallery Connect SDK: reads "a/b" paths from assets/agconnect-services.json when the app ships one.
package com.huawei.agconnect.config

import android.content.Context
import org.json.JSONObject

class AGConnectServicesConfig private constructor(private val context: Context) {
    fun getString(path: String): String? = try {
        var node: Any = JSONObject(context.assets.open("agconnect-services.json").bufferedReader().use { it.readText() })
        path.split('/').forEach { node = (node as JSONObject).get(it) }
        node.toString()
    } catch (e: Exception) {
        null
    }

    companion object {
        fun fromContext(context: Context) = AGConnectServicesConfig(context)
    }
}

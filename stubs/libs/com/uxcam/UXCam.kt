// Stand-in for the unserved UXCam session-analytics SDK: records nothing; calls only go to the debug log.
package com.uxcam

import android.util.Log
import org.json.JSONObject

object UXCam {
    private const val TAG = "UXCam"

    fun setUserProperty(name: String?, value: String?) {
        Log.d(TAG, "user property $name=$value")
    }

    fun logEvent(event: String?, properties: JSONObject?) {
        Log.d(TAG, "event $event $properties")
    }

    fun tagScreenName(screen: String?) {
        Log.d(TAG, "screen $screen")
    }
}

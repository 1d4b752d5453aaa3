// Stand-in for the unserved VisaNet payment SDK: its log lines.
package lib.visanet.com.pe.visanetlib.util

import android.util.Log

object VisaNetLog {
    private const val TAG = "VisaNetLib"

    @JvmStatic
    fun log(message: String?) {
        Log.i(TAG, message.toString())
    }

    @JvmStatic
    fun logError(message: String?) {
        Log.e(TAG, message.toString())
    }
}

// Stand-in for the unserved VisaNet payment SDK: keeps the SDK's tokens in shared preferences.
package lib.visanet.com.pe.visanetlib.data.storage

import android.content.Context

object VisaNetStorage {
    private fun prefs(context: Context) = context.getSharedPreferences("visanet_storage", Context.MODE_PRIVATE)

    @JvmStatic
    fun saveToken(context: Context, token: String?) = prefs(context).edit().putString("token", token).apply()

    @JvmStatic
    fun saveSessionToken(context: Context, token: String?) = prefs(context).edit().putString("sessionToken", token).apply()

    @JvmStatic
    fun getSessionToken(context: Context): String = prefs(context).getString("sessionToken", null) ?: ""
}

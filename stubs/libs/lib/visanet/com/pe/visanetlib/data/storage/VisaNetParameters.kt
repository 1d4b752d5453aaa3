// Stand-in for the unserved VisaNet payment SDK: the recurrence settings of the current authorization.
package lib.visanet.com.pe.visanetlib.data.storage

import android.content.Context

object VisaNetParameters {
    private fun prefs(context: Context) = context.getSharedPreferences("visanet_parameters", Context.MODE_PRIVATE)

    internal fun save(context: Context, recurrence: Boolean, amount: Double, maxAmount: Double) =
        prefs(context).edit().putBoolean("recurrence", recurrence)
            .putString("recurrenceAmount", amount.toString()).putString("recurrenceMaxAmount", maxAmount.toString()).apply()

    @JvmStatic
    fun getRecurrence(context: Context) = prefs(context).getBoolean("recurrence", false)

    @JvmStatic
    fun getRecurrenceAmount(context: Context) = prefs(context).getString("recurrenceAmount", null)?.toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun getRecurrenceMaxAmount(context: Context) = prefs(context).getString("recurrenceMaxAmount", null)?.toDoubleOrNull() ?: 0.0
}

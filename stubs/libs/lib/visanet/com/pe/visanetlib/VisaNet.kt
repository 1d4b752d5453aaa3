// Stand-in for the unserved VisaNet payment SDK: opens the authorization screen, whose result returns to the caller's onActivityResult (request 58937).
package lib.visanet.com.pe.visanetlib

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import lib.visanet.com.pe.visanetlib.data.storage.VisaNetParameters
import lib.visanet.com.pe.visanetlib.presentation.custom.VisaNetViewAuthorizationCustom
import lib.visanet.com.pe.visanetlib.presentation.ui.VisaNetAuthorizationActivity

object VisaNet {
    private const val VISANET_AUTHORIZATION = 58937

    @JvmStatic
    fun authorization(activity: Activity, data: HashMap<String?, Any?>, custom: VisaNetViewAuthorizationCustom) {
        activity.startActivityForResult(intent(activity, data, custom), VISANET_AUTHORIZATION)
    }

    /** The same form, its result going to the fragment's onActivityResult. */
    @JvmStatic
    fun authorization(fragment: Fragment, data: HashMap<String?, Any?>, custom: VisaNetViewAuthorizationCustom) {
        fragment.startActivityForResult(intent(fragment.requireContext(), data, custom), VISANET_AUTHORIZATION)
    }

    private fun intent(context: Context, data: HashMap<String?, Any?>, custom: VisaNetViewAuthorizationCustom): Intent {
        VisaNetParameters.save(
            context,
            data["recurrence"] == true,
            (data["recurrenceAmount"] as? Number)?.toDouble() ?: 0.0,
            (data["recurrenceMaxAmount"] as? Number)?.toDouble() ?: 0.0,
        )
        return Intent(context, VisaNetAuthorizationActivity::class.java)
            .putExtra("amount", (data["amount"] as? Number)?.toDouble() ?: 0.0)
            .putExtra("purchaseNumber", data["purchaseNumber"]?.toString())
            .putExtra("merchantText", custom.logoTextMerchantText)
    }
}

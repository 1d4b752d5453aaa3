/*
 * Success callback for a Google reverse-geocode request: it calls the one-argument
 * parseResultHttpGoogle with the raw response, logs that response in full under the ConfirmAddress
 * tag, and hides the loadingRL view.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.view.View
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.parseResultHttpGoogle
import timber.log.Timber

internal class GoogleReverseGeocodeResultHandler(
    private val sheet: MethodBuyingBottomSheet,
    private val resultHttp: String
) : (MethodBuyingBottomSheet) -> Unit {
    override fun invoke(it: MethodBuyingBottomSheet) {
        // Skipped once the activity is gone or finishing.
        if (sheet.activity != null && !sheet.requireActivity().isFinishing) {
            sheet.parseResultHttpGoogle(resultHttp)
            Timber.tag("ConfirmAddress").v("GeocodeReverse result: $resultHttp")
            sheet.binding.loadingRL.visibility = View.GONE
        }
    }
}

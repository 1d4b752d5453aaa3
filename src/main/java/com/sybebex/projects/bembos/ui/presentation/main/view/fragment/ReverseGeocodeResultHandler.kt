/*
 * Success callback for a reverse-geocode request: it passes the raw response to parseResultHttp,
 * logs the whole response under the ConfirmAddress tag, then hides the loadingRL view.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.view.View
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.parseResultHttp
import timber.log.Timber

internal class ReverseGeocodeResultHandler(
    private val sheet: MethodBuyingBottomSheet,
    private val resultHttp: String
) : (MethodBuyingBottomSheet) -> Unit {
    override fun invoke(it: MethodBuyingBottomSheet) {
        // Gated on the host activity not finishing.
        if (!sheet.requireActivity().isFinishing) {
            sheet.parseResultHttp(resultHttp)
            Timber.tag("ConfirmAddress").v("GeocodeReverse result: $resultHttp")
            sheet.binding.loadingRL.visibility = View.GONE
        }
    }
}

/*
 * Success callback for a geocode request: it hands the raw response text to the sheet's
 * parseResultHttp, logs the step, then hides the loadingRL view.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.view.View
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.parseResultHttp
import timber.log.Timber

internal class GeocodeResultHandler(
    private val sheet: MethodBuyingBottomSheet,
    private val resultHttp: String
) : (MethodBuyingBottomSheet) -> Unit {
    override fun invoke(it: MethodBuyingBottomSheet) {
        // Does nothing unless the sheet still has an activity that is not finishing, so a response
        // that arrives after the host closes changes no views.
        if (sheet.activity != null && !sheet.requireActivity().isFinishing) {
            sheet.parseResultHttp(resultHttp)
            Timber.tag("ConfirmAddress").v("doAsyncGeocode parseResultHttp")
            sheet.binding.loadingRL.visibility = View.GONE
        }
    }
}

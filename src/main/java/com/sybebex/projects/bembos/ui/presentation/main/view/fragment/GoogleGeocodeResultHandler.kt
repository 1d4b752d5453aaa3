/*
 * Success callback for a Google geocode request: the raw response and the regionId captured at
 * construction go to parseResultHttpGoogle, after which the step is logged and the loadingRL view
 * is hidden.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.view.View
import com.sybebex.projects.bembos.ui.presentation.address.view.fragment.parseResultHttpGoogle
import timber.log.Timber

internal class GoogleGeocodeResultHandler(
    private val sheet: MethodBuyingBottomSheet,
    private val resultHttp: String,
    private val regionId: String
) : (MethodBuyingBottomSheet) -> Unit {
    override fun invoke(it: MethodBuyingBottomSheet) {
        // Guards against a sheet with no activity or with a finishing one.
        if (sheet.activity != null && !sheet.requireActivity().isFinishing) {
            sheet.parseResultHttpGoogle(resultHttp, regionId)
            Timber.tag("ConfirmAddress").v("doAsyncGeocodeGoogle parseResultHttp")
            sheet.binding.loadingRL.visibility = View.GONE
        }
    }
}

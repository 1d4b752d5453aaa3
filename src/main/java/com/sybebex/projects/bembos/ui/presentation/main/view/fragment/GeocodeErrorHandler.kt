/*
 * Failure callback for a geocode request on MethodBuyingBottomSheet: it hides the loadingRL view
 * and passes a generic unexpected-error string to the sheet's onError.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.view.View
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.isSafeUI

internal class GeocodeErrorHandler(
    private val sheet: MethodBuyingBottomSheet
) : (MethodBuyingBottomSheet) -> Unit {
    override fun invoke(it: MethodBuyingBottomSheet) {
        // Nothing happens unless isSafeUI() passes for the captured sheet.
        if (sheet.isSafeUI()) {
            sheet.binding.loadingRL.visibility = View.GONE
            sheet.onError(BembosApp.instance.getString(R.string.message_error_unexpected))
        }
    }
}

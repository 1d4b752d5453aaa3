/*
 * Callback that hands the sheet's listAddresses to its loadAddresses method.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import timber.log.Timber

private class LoadAddressesHandler(
    private val sheet: MethodBuyingBottomSheet
) : (MethodBuyingBottomSheet) -> Unit {

    override fun invoke(it: MethodBuyingBottomSheet) {
        // The finishing flag is logged first; it prints null when no activity is attached.
        Timber.tag(MethodBuyingBottomSheet.TAG).v("loadAddressFuture doAsync: ${sheet.activity?.isFinishing}")
        if (sheet.activity != null && !sheet.requireActivity().isFinishing) {
            sheet.loadAddresses((sheet.listAddresses))
        }
    }
}

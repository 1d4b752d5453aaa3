/*
 * Shows or hides the sheet's indicatorIV view; it switches to the main dispatcher because views
 * may only be changed on the UI thread, and does nothing when binding is null.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun updateIndicator(sheet: MethodBuyingBottomSheet, show: Boolean) {
    withContext(Dispatchers.Main) {
        if (show) {
            sheet.binding?.indicatorIV?.visibility = View.VISIBLE
        } else {
            sheet.binding?.indicatorIV?.visibility = View.GONE
        }
    }
}

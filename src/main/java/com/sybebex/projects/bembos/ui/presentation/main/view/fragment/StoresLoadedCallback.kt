/*
 * Fills a MethodBuyingBottomSheet's store pickup section once the store list arrives. An empty
 * list shows the empty state and hides the list and search card. Otherwise it marks stores as
 * loaded, checks the saved store when store pickup is the saved method, and installs a new
 * StoreAdapter that reports clicks to the sheet.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.shipping.StoreData
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.StoreAdapter
import timber.log.Timber

internal class StoresLoadedCallback(
    private val sheet: MethodBuyingBottomSheet,
    private val list: List<StoreData>,
) : Function1<MethodBuyingBottomSheet, Unit> {
    override fun invoke(it: MethodBuyingBottomSheet) {
        val activity = sheet.requireActivity()
        // requireActivity throws if the sheet is not attached; a finishing activity stops before
        // any view is touched.
        if (activity.isFinishing)
            return

        // An empty list takes the empty-state branch and leaves isStoreLoaded as it was.
        val isEmptyItems = list.isNullOrEmpty()

        if (isEmptyItems) {

            sheet.binding?.pickupLL?.emptyStoreLL?.visibility = View.VISIBLE
            sheet.binding?.pickupLL?.storeRV?.visibility = View.GONE
            sheet.binding?.pickupLL?.searchMCV?.visibility = View.GONE
        } else {
            sheet.binding?.pickupLL?.emptyStoreLL?.visibility = View.GONE
            sheet.binding?.pickupLL?.storeRV?.visibility = View.VISIBLE
            sheet.binding?.pickupLL?.searchMCV?.visibility = View.VISIBLE

            sheet.isStoreLoaded =  true
            // Pre-select the current store when the customer already chose store pickup
            if (PreferencesUtil.customerShippingMethodCode == "storepickup_storepickup") {
                // Only the first store whose code matches is checked; with no match, nothing is
                // pre-selected.
                val store = list.find { i-> i?.storeCode == PreferencesUtil.currentStoreCode }
                store?.let {
                    store.isChecked = true
                }
            }
            // The adapter gets a copy of the list, but it holds the same StoreData objects, so the
            // checked flag set above carries over.
            sheet.storeAdapter = StoreAdapter(sheet.requireContext(), list.toMutableList())
            val linearLayoutManager = LinearLayoutManager(sheet.requireContext())
            sheet.binding?.pickupLL?.storeRV?.layoutManager = linearLayoutManager
            sheet.binding?.pickupLL?.storeRV?.setHasFixedSize(false)
            sheet.binding?.pickupLL?.storeRV?.adapter = sheet.storeAdapter
            Timber.tag("storelaunch").v("adapter")

            // The sheet itself handles item clicks, so it has to implement the adapter's listener
            // type.
            sheet.storeAdapter?.setOnClickItemListener(sheet)
        }

    }

}

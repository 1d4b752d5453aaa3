/*
 * Button handlers for a ShippingPickupDialog offering store pickup; both close the dialog, and
 * only the positive one goes on to the sheet.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import com.sybebex.projects.bembos.data.network.response.shipping.StoreData

internal class ShippingPickupCallback(
    private val dialog: ShippingPickupDialog,
    private val sheet: MethodBuyingBottomSheet,
    private val id: String,
    private val store: StoreData
) : ShippingPickupDialog.DialogCallback {
    override fun onClickPositive() {
        dialog.dismiss()
        // Passes id as both of the first two arguments, with mode pickup.
        sheet.onStatusStore(id, id, "pickup", store, "", "")
    }

    override fun onClickNegative() {
        dialog.dismiss()
    }
}

/*
 * Callback that takes a shipping type code, a type name and a store, records that store as the
 * sheet's selected store order, and passes a "storeorder" status to the sheet.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import com.sybebex.projects.bembos.data.models.StoreAroundData
import timber.log.Timber

internal class ConfirmStoreCallback(
    private val store: StoreAroundData,
    private val sheet: MethodBuyingBottomSheet
) : Function3<String, String, StoreAroundData, Unit> {
    override fun invoke(typeCode: String, typeName: String, _store: StoreAroundData) {
        Timber.tag("Storeorder").v("methods shipping success: $typeCode")
        // The code comes from the constructor's store, not the invoked one, and becomes 0 when its
        // locator id is null, so both code arguments are then "0".
        val storeCode = this.store.storelocatorId ?: 0
        sheet.storeOrderSelected = _store

        sheet.onStatusStore(
            storeCode.toString(),
            storeCode.toString(),
            "storeorder",
            null,
            typeCode,
            typeName
        )

    }

}

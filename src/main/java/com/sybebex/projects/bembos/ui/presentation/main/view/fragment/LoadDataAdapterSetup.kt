/*
 * Sets up the shipping-method grid on the sheet from the list held in listRef, copying it into a
 * new BuyingMethodAdapter and registering the sheet as the click listener.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.sybebex.projects.bembos.data.datasource.db.entities.ShippingMethodEntity
import com.sybebex.projects.bembos.ui.presentation.main.view.adapters.BuyingMethodAdapter
import kotlin.jvm.internal.Ref

private class LoadDataAdapterSetup(
    private val sheet: MethodBuyingBottomSheet,
    private val listRef: Ref.ObjectRef<List<ShippingMethodEntity>>,
    private val size: Int
) : (MethodBuyingBottomSheet) -> Unit {
    override fun invoke(it: MethodBuyingBottomSheet) {
        // A null activity makes this comparison false, so a detached sheet is skipped.
        if (sheet.activity?.isFinishing == false) {
            sheet.methodBuyingAdapter = BuyingMethodAdapter(sheet.requireContext(), listRef.element.toMutableList())
            // size is the span count: 5 methods with size 2 fill 3 rows.
            val gridLayoutManager = GridLayoutManager(sheet.requireContext(), size)
            sheet.binding?.methodBuyingRV?.layoutManager = gridLayoutManager
            sheet.binding?.methodBuyingRV?.setHasFixedSize(false)
            sheet.binding?.methodBuyingRV?.adapter = sheet.methodBuyingAdapter
            sheet.methodBuyingAdapter?.setOnClickItemListener(sheet)
        }
    }
}

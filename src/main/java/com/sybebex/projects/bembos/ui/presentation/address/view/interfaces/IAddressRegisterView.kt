/*
 * Declares the callbacks of the address registration screen, paired as a start call and a success
 * call for the store code, creating and deleting an address, the product list and cart extras.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.interfaces

import com.sybebex.projects.bembos.data.models.data.StoreCode
import com.sybebex.projects.bembos.ui.presentation.BaseView

interface IAddressRegisterView : BaseView {

    fun onStoreCode()
    fun onSuccessStoreCode(storeCode: StoreCode)

    fun onCreateAddress()
    fun onSuccessRegisterAddress(address_id: String)

    fun onDeleteAddres(address_id: String)
    fun onSuccessDeleteAddress()

    fun onProductList()
    fun onSuccessProductList()

    fun onCartInfoExtras()
    fun onSuccessCartInfoExtras()

}

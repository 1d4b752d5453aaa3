/*
 * Presenter contract bound to IAddressRegisterView, declaring address registration and deletion, a
 * store-code lookup from customer coordinates, cart extras updates and a product list request.
 */
package com.sybebex.projects.bembos.ui.presentation.address.presenter

import com.sybebex.projects.bembos.ui.presentation.BasePresenter
import com.sybebex.projects.bembos.ui.presentation.address.view.interfaces.IAddressRegisterView

interface AddressRegisterPresenter : BasePresenter<IAddressRegisterView> {
    /**
     * isDefault is the only parameter that is not a String, so numeric values such as region_id
     * are passed as text.
     */
    fun register(customer_id: String,
                 street: String,
                 place_text: String,
                 place: String,
                 telephone: String,
                 reference: String,
                 office: String,
                 anexo: String,
                 block: String,
                 city: String,
                 region_id: String,
                 fax: String,
                 postcode: String,
                 isDefault: Boolean)

    fun deleteaddress(address_id: String)
    /**
     * Coordinates are passed as strings together with the customer id.
     */
    fun storecode(customer_id: String,lat: String,lng: String)
    fun cartInfoExtras(cartId: String, notifications: String,storeId: String)
    fun productList()
}

/*
 * Address callbacks extending IBase: a reload, and a delete that carries the row's Groupie group
 * and position.
 */
package com.sybebex.projects.bembos.ui.interfaces

import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity
import com.xwray.groupie.Group

interface IAddress : IBase {
    fun onCustomerAddress(showLoader: Boolean)
    fun onDeleteAddres(group: Group, address: AddressEntity, position: Int)
}

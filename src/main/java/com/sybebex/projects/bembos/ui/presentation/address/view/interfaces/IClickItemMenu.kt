/*
 * Callback that receives the saved address whose row menu was clicked.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.interfaces

import com.sybebex.projects.bembos.data.datasource.db.entities.AddressEntity

interface IClickItemMenu {
    fun onMenuClick(address: AddressEntity)
}

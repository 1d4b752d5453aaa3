/*
 * Extends IBase with a nearby-store callback taking latitude and longitude as strings.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface IStoreOrder : IBase {
    fun onStoreAround(latitude: String, longitude: String)
}

/*
 * Mutable holder for place text fields and an optional LatLng map position, where every field
 * starts null except label.
 */
package com.sybebex.projects.bembos.ui.presentation.address.models

import com.google.android.gms.maps.model.LatLng

/**
 * As a plain class rather than a data class, two instances are equal only when they are the same
 * object.
 */
class PlaceMap {
    var id: String? = null
    var description: String? = null
    var place_id: String? = null
    var main_text: String? = null
    var secondary_text: String? = null
    var place: String? = null
    var additional: String? = null
    var types: String? = null
    var pos: LatLng? = null
    /**
     * Unlike the other fields, label is never null and defaults to an empty string.
     */
    var label: String = ""
}

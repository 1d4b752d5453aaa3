/*
 * Plain class, not a data class, holding an id and name that may both be null.
 */
package com.sybebex.projects.bembos.ui.presentation.address.models

class PlaceType(val id: Int? = null, val name: String? = null)

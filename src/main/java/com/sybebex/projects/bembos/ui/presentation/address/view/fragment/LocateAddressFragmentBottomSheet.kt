package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

/**
 * Bundle argument keys. They are private to this file, so they don't clash with same-named
 * constants in this package.
 */
private const val ARG_PARAM1 = "lat"
private const val ARG_PARAM2 = "lng"
private const val ARG_PARAM3 = "street_marker"
private const val ARG_PARAM4 = "street"
private const val ARG_PARAM5 = "number_house"
private const val ARG_PARAM6 = "region_id"
private const val ARG_PARAM7 = "label"
private const val ARG_PARAM8 = "middle_screen"

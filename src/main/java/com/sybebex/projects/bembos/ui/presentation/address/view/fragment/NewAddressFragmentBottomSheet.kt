package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

/**
 * Bundle keys for this sheet's arguments; writers and readers must use these exact strings.
 */
private const val ARG_PARAM1 = "lat"
private const val ARG_PARAM2 = "lng"
private const val ARG_PARAM3 = "street_marker"
private const val ARG_PARAM4 = "street"
private const val ARG_PARAM5 = "number_house"
private const val ARG_PARAM6 = "region_id"
private const val ARG_PARAM7 = "label"
private const val ARG_PARAM8 = "can_move_map"
private const val ARG_PARAM9 = "show_mz_lt"
private const val ARG_PARAM10 = "secundary_text"

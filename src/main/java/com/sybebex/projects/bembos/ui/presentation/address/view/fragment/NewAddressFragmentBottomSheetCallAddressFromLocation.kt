/*
 * Suspending wrapper that reverse-geocodes the coordinates through updateAddressFromLocation,
 * refilling the address fields.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

internal suspend fun NewAddressFragmentBottomSheet.runCallAddressFromLocation(lat: Double, lng: Double) = updateAddressFromLocation(lat, lng)

/*
 * Wrapper that geocodes a label through getFromAddress, then runs completeHandler on the UI
 * thread.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

internal suspend fun NewAddressFragmentBottomSheet.runUpdateAddressLocation(
    label: String,
    completeHandler: () -> Unit
) = getFromAddress(label, completeHandler)

/*
 * Scrolls the address form to its bottom; post defers the scroll to a later UI-thread message.
 */
package com.sybebex.projects.bembos.ui.presentation.address.view.fragment

import android.view.View

internal fun NewAddressFragmentBottomSheet.runScrollToBottom() = binding.addressLayout.scrollView.post {
    binding.addressLayout.scrollView.fullScroll(View.FOCUS_DOWN)
}

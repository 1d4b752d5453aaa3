/*
 * Keeps a show flag and, when invoked, passes it to the activity's onLoader.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

internal class UpdateLoadingAction(
    private val activity: CheckoutActivity,
    private val show: Boolean) {
    suspend operator fun invoke() { activity.onLoader(show) }
}

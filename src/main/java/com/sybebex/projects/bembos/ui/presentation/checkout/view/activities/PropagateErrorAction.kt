/*
 * Keeps an error text and, when invoked, hands it to the activity's onError.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

internal class PropagateErrorAction(
    private val activity: CheckoutActivity,
    private val error: String) {
    suspend operator fun invoke() { activity.onError(error) }
}

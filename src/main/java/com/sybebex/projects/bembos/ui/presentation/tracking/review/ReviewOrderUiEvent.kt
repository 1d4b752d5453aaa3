/*
 * Closed set of one-off outcomes for the review-order screen: success, an error text, or a UI
 * component to show.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.review

import com.sybebex.projects.bembos.domain.model.UIComponent
import com.sybebex.projects.bembos.domain.model.UiText

sealed class ReviewOrderUiEvent {
    object Success: ReviewOrderUiEvent()
    data class Error(val message: UiText):
        ReviewOrderUiEvent()

    data class SendMessage(val component: UIComponent):
        ReviewOrderUiEvent()
}

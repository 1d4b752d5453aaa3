/*
 * Holds the chosen card's id, token and due value; the mask and brand may be null.
 */
package com.sybebex.projects.bembos.ui.presentation.credit_card.view

data class CredidCardDataSelected(
    val cardId: Int,
    val niubizToken: String,
    val due: String,
    val cardTextMask: String?,
    val brand: String?
)

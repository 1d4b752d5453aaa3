/*
 * Three view types. The constants keep their lowercase names, so name() returns them exactly as
 * written.
 */
package com.sybebex.projects.bembos.ui.presentation.credit_card.view

enum class CreditCardViewType { basic, checkout, transaction_error }

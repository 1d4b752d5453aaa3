package com.sybebex.projects.bembos.ui.presentation.main.view

/**
 * Bundle keys; read and write arguments only through these constants.
 */
private const val ARG_CATEGORY_TYPE = "ARG_CREDIT_CARD_TYPE"
private const val ARG_CATEGORY_ORIGIN = "ARG_CATEGORY_ORIGIN"

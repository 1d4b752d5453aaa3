package com.sybebex.projects.bembos.ui.presentation.notification.view.fragment

/**
 * Argument key; being private, only this file can read or write it.
 */
private const val ARG_SHOW_BACK_ARROW = "ARG_SHOW_BACK_ARROW"

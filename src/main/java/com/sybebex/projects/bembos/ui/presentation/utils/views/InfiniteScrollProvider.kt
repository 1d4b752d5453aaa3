package com.sybebex.projects.bembos.ui.presentation.utils.views

/**
 * Load-more helper for order lists; the order screen keeps one but attaches nothing to it.
 */
class InfiniteScrollProvider

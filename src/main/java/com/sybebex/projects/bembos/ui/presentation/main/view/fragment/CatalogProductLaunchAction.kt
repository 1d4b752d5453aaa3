/*
 * Suspending callable that keeps one search text and, when invoked, passes it to the fragment's
 * catalogProductLaunch, so it must run inside a coroutine.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

internal class CatalogProductLaunchAction(
    private val fragment: SearchProductFragment,
    private val text: String
) {
    suspend operator fun invoke() = fragment.catalogProductLaunch(text)
}

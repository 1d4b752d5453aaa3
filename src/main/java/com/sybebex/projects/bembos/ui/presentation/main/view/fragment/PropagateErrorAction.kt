/*
 * Callable that holds one error message and passes it to the fragment's onError when invoked.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

internal class PropagateErrorAction(
    private val fragment: SearchProductFragment,
    private val error: String
) {
    operator fun invoke() = fragment.onError(error)
}

package com.sybebex.projects.bembos.domain

/**
 * Accepts null; ThreadExecutor ignores a null interactor without error.
 */
interface InteractorExecutor {
    /**
     * This method will be used by interactors to schedule their execution in a background thread.
     */
    fun run(interactor: Interactor?)
}

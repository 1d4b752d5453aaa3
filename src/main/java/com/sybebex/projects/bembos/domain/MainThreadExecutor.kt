package com.sybebex.projects.bembos.domain

/**
 * Lets interactors hand results back without touching Android thread classes.
 */
interface MainThreadExecutor {
    /**
     * This method will be used to return data back to the main (UI) thread.
     */
    fun execute(runnable: Runnable)
}

/*
 * Base for interactors that holds the background and main-thread executors, either passed in or
 * taken from the BembosApp instance.
 */
package com.sybebex.projects.bembos.domain.interactor

import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.domain.Interactor
import com.sybebex.projects.bembos.domain.InteractorExecutor
import com.sybebex.projects.bembos.domain.MainThreadExecutor

abstract class AbstractInteractor : Interactor {
    /**
     * The JvmName keeps the generated getter from clashing with the explicit
     * getInteractorExecutor() and getMainThreadExecutor() functions below.
     */
    @get:JvmName("interactorExecutor")
    var interactorExecutor: InteractorExecutor? = null
    @get:JvmName("mainThreadExecutor")
    var mainThreadExecutor: MainThreadExecutor? = null

    // Getter forms used by some interactors.
    fun getInteractorExecutor() = interactorExecutor
    fun getMainThreadExecutor() = mainThreadExecutor

    constructor(interactorExecutor: InteractorExecutor, mainThreadExecutor: MainThreadExecutor) {
        this.interactorExecutor = interactorExecutor
        this.mainThreadExecutor = mainThreadExecutor
    }

    /**
     * Reads both executors from BembosApp.instance at construction time.
     */
    constructor() {
        this.interactorExecutor = BembosApp.instance.threadExecutor
        this.mainThreadExecutor = BembosApp.instance.mainThreadExecutor
    }
}

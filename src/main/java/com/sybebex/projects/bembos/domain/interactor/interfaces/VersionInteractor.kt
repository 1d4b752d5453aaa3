/*
 * Declares a parameterless operation whose callback receives a version string through
 * onSuccessVersion.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback

interface VersionInteractor {
    interface Callback : BaseCallback{
        fun onSuccessVersion(version: String);
    }
    fun execute(callback: Callback)
}

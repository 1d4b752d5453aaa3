/*
 * Returns the last state's message when its name matches the Error status ignoring case. Otherwise
 * it returns null, which includes an empty list.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.sybebex.projects.bembos.domain.model.StateOrderTrackingModel
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.StatusTracking
import timber.log.Timber

class GetErrorMessageStep {

    fun execute(states: List<StateOrderTrackingModel>): String? {
        states.lastOrNull()?.let {
            Timber.tag("NewOrderVM").v("last state: ${it.name} - ${it.message}")
            if (it.name.lowercase() == StatusTracking.Error.name.lowercase()) {
                return@execute it.message
            }
        }
        return null
    }


}

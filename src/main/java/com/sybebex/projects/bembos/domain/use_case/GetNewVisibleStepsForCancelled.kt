/*
 * Works out which tracking steps a client sees for an order. It trims the visible steps after the
 * selected one and appends the step at the hidden selection if that step is the cancelled one. It
 * works on a mutable copy of stepsVisibleForClient and uses steps only to look up the hidden
 * index. An index of -1 in IndexStateSelected skips its part of the work.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.sybebex.projects.bembos.domain.model.IndexStateSelected
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.StatusTracking
import timber.log.Timber

class GetNewVisibleStepsForCancelled {
    fun execute(
        steps: List<StateTrackingModel>,
        stepsVisibleForClient: List<StateTrackingModel>,
        indexStateSelected: IndexStateSelected
    ): List<StateTrackingModel> {
        var newStepsVisibleForClient = stepsVisibleForClient.toMutableList()
        // Remove the last not required steps
        if (indexStateSelected.indexStepSelectedShown != -1) {
            // This counts the trailing steps after the selected shown index. For example, 5
            // visible steps with index 2 give 5 - 2 - 1 = 2, which keeps indexes 0 to 2.
            val lastIndexesToRemove =
                stepsVisibleForClient.size - indexStateSelected.indexStepSelectedShown - 1
            Timber.tag("NewOrderVM").v("lastIndexesToRemove: $lastIndexesToRemove - stepsVisibleForClient.size- ${stepsVisibleForClient.size} - indexStateSelected.indexStepSelectedShown: ${indexStateSelected.indexStepSelectedShown}")
            // A count of zero or less, meaning the index is at or past the last position, leaves
            // the list unchanged.
            if (lastIndexesToRemove > 0) newStepsVisibleForClient = newStepsVisibleForClient.dropLast(lastIndexesToRemove).toMutableList()
        }

        // Add the cancel steps if present in the list
        if (indexStateSelected.indexStepSelectedHidden != -1) {
            val lastIndexesToRemove =
                steps.getOrNull(indexStateSelected.indexStepSelectedHidden)
            lastIndexesToRemove?.let {
                Timber.tag("NewOrderVM").v("lastIndexesToRemove name: ${lastIndexesToRemove.name} - description: ${lastIndexesToRemove.description}")
                // The step name is compared case-insensitively with the name of
                // StatusTracking.Cancelled, and any other step at that index is not added.
                if (lastIndexesToRemove.name.lowercase() == StatusTracking.Cancelled.name.lowercase()) {
                    // The step is appended after the trim, so the cancelled step appears last.
                    newStepsVisibleForClient.add(
                        it
                    )
                }
            }
        }
        return newStepsVisibleForClient
    }
}

/*
 * Decides whether an order is finished from its full steps, the client-visible steps and the
 * selected indexes. It returns Completed(false) for a cancelled step, Completed(true) at the last
 * visible step, and Incompleted otherwise.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.sybebex.projects.bembos.domain.model.IndexStateSelected
import com.sybebex.projects.bembos.domain.model.OrderCompletedType
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.StatusTracking

class CheckIfOrderCompleted {

    /**
     * Checks if the order is completed
     * @param steps is List<StateTrackingModel>
     * @param stepsVisibleForClient is List<StateTrackingModel>
     * @param indexStateSelected is IndexStateSelected
     * @return OrderCompletedType.
     */
    fun execute(
        steps: List<StateTrackingModel>,
        stepsVisibleForClient: List<StateTrackingModel>,
        indexStateSelected: IndexStateSelected
    ): OrderCompletedType {
        if (steps.isNotEmpty() && stepsVisibleForClient.isNotEmpty()) {
            // The hidden index points into the full list. getOrNull lets an out-of-range index
            // fall through instead of throwing. Because cancellation is checked first, it wins
            // even at the last visible step.
            if (steps.getOrNull(indexStateSelected.indexStepSelectedHidden)
                    ?.let { it.name.lowercase() == StatusTracking.Cancelled.name.lowercase() } == true
            ) return OrderCompletedType.Completed(false)

            // For example, with 4 visible steps only index 3 counts as completed.
            if (indexStateSelected.indexStepSelectedShownInVisibleSteps == stepsVisibleForClient.size - 1) {
                return OrderCompletedType.Completed(true)
            }
        }
        return OrderCompletedType.Incompleted
    }
}

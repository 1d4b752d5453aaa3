/*
 * Works out which step a tracking timeline should mark as reached from the order's recorded
 * states. It walks states from the end backwards and matches each one by case-insensitive name to
 * the last equal entry in steps. It keeps the first shown match and the first hidden match it
 * finds. The shown match's name is then looked up in stepsVisibleForClient, so the result also
 * carries that index, and any index stays -1 when nothing matched.
 */
package com.sybebex.projects.bembos.domain.use_case

import com.sybebex.projects.bembos.domain.model.IndexStateSelected
import com.sybebex.projects.bembos.domain.model.StateOrderTrackingModel
import com.sybebex.projects.bembos.domain.model.StateTrackingModel
import timber.log.Timber

class GetStepsLastIndexSelected() {

    fun execute(
        steps: List<StateTrackingModel>,
        stepsVisibleForClient: List<StateTrackingModel>,
        states: List<StateOrderTrackingModel>
    ): IndexStateSelected {

        // Copied so the loop can remove items from the end without changing the caller's list.
        val statesAux = states.toMutableList()

        Timber.tag("NewOrderVM").v("GetStepsLastIndexSelected getLastIndexSelected------")
        statesAux.forEach {
            Timber.tag("NewOrderVM")
                .v("GetStepsLastIndexSelected ${it.name} - ${it.position}")
        }

        var selectedStepShownName = ""
        var selectedShown = -1
        var selectedHidden = -1

        // Stops when both a shown and a hidden step are found or every state is used. For example,
        // steps [A shown, B hidden, C shown] with states [A, B] set selectedHidden to 1 from B,
        // then selectedShown to 0 from A.
        while (statesAux.isNotEmpty() && (selectedShown == -1 || selectedHidden == -1)) {

            Timber.tag("NewOrderVM")
                .v("GetStepsLastIndexSelected statesAux: ${statesAux.size} - selectedShown: $selectedShown - selectedHidden: $selectedHidden")

            var indexSelected = -1
            statesAux.lastOrNull()?.let { last ->

                // Index in the original list of the last step matching the state name
                indexSelected = steps.indexOfLast {
                    Timber.tag("NewOrderVM")
                        .v("GetStepsLastIndexSelected comparing  it.name.lowercase(): ${it.name.lowercase()} - last.name.lowercase(): ${last.name.lowercase()}")
                    it.name.lowercase() == last.name.lowercase()
                }

                Timber.tag("NewOrderVM")
                    .v("GetStepsLastIndexSelected indexSelected: $indexSelected")

                if (indexSelected != -1) {
                    //TODO: revisar si el showInSteps va hacer uso
                    Timber.tag("NewOrderVM")
                        .v("GetStepsLastIndexSelected steps[indexSelected].showInSteps: ${steps[indexSelected].showInSteps}")
                    if (steps[indexSelected].showInSteps) {
                        // Only the first hit from the end is kept, so a state further back never
                        // overrides it.
                        if (selectedShown == -1) {
                            selectedStepShownName = last.name
                            selectedShown = indexSelected
                        }
                    } else {
                        if (selectedHidden == -1)
                            selectedHidden = indexSelected
                    }
                }

                // Removing the last state on each pass moves the search backwards and makes the
                // loop end.
                statesAux.removeLast()
            }
        }

        var selectedShownForVisibleSteps = -1
        if (selectedStepShownName != "") {
            stepsVisibleForClient.listIterator(stepsVisibleForClient.size).apply {
                while (hasPrevious()) {
                    val it = previous()
                    if (it.name.lowercase() == selectedStepShownName.lowercase()) {
                        // After previous() returns an element, nextIndex() equals that element's
                        // index, so visible steps [A, C] with name A give 0.
                        selectedShownForVisibleSteps = nextIndex()
                        break
                    }
                }
            }
        }

        Timber.tag("NewOrderVM")
            .v("GetStepsLastIndexSelected selectedShown: $selectedShown - selectedShownForVisibleSteps: $selectedShownForVisibleSteps - selectedStepShownName: $selectedStepShownName - selectedHidden: $selectedHidden - stepsVisibleForClient: ${stepsVisibleForClient.size}")
        Timber.tag("NewOrderVM").v("GetStepsLastIndexSelected getLastIndexSelected end------")

        return IndexStateSelected(
            selectedShown,
            selectedHidden,
            selectedShownForVisibleSteps
        )

    }

}

/*
 * Groups eleven use cases into one data class with read-only properties, so a single value can be
 * passed or injected wherever these order, tracking and logout operations are needed.
 */
package com.sybebex.projects.bembos.domain.use_case

data class OrderUseCases(
    val getListOrder: GetListOrder,

    val localLogout: LocalLogout,
    val getStateTrackingList: GetStateTrackingList,
    val getTrackingOrder: GetTrackingOrder,

    val getLocalTrackingOrder: GetLocalTrackingOrder,
    val filterStepsByStoreTypeAndShippingMethod: FilterStepsByStoreTypeAndShippingMethod,
    val getStepsLastIndexSelected: GetStepsLastIndexSelected,
    val getChannelTrackingList: GetChannelTrackingList,
    val checkIfOrderCompleted: CheckIfOrderCompleted,
    val getNewVisibleStepsForCancelled: GetNewVisibleStepsForCancelled,
    val getErrorMessageStep: GetErrorMessageStep,
)

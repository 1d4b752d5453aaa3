package com.sybebex.projects.bembos.domain.model

/**
 * Modelo que encapsula los datos de una orden.
 */
data class OrderModel(
    val orderNumber: String,
    val orderId: String,
    val fullDateString: String,
    val dateString: String,
    val timeString: String,
    val amountString: String,
    val address: String,
    val products: String,
    val steps: List<StateTrackingModel>,
    val stepsVisibleForClient: List<StateTrackingModel>,
    val selectedIndexStep: Int,
    val lastIndexSelected: IndexStateSelected = IndexStateSelected(),
    val isExpanded: Boolean = false,
    val status: StatusOrderType,
    val detail: OrderDetail? = null,
    val errorMessage: String? = null,
    val isCompletedType: OrderCompletedType = OrderCompletedType.Incompleted,
    val trackingStatus: String,
)

/*
 * Plain holder for one order's id, number, total, date, address and status, all nullable.
 */
package com.sybebex.projects.bembos.ui.presentation.order.models

class Order(
    var entity_id: Int?,
    var increment_id: String?,
    var grand_total: String?,
    var date: String?,
    var address: String?,
    var status: String?){ }

/*
 * Converts order data between network DTOs, Room entities and domain models. Order lists go
 * OrderDto to OrderEntity to OrderModel, while details go OrderDetailDto, OrderProductDto and
 * OrderStatusDto into entities that come back together as OrderDetailWithProductsAndStatus and
 * become one OrderDetail. Dates are stored as longs parsed from strings and formatted again
 * through DateUtils, and prices are formatted through PriceUtils. Each DTO mapper returns null
 * when a required key is missing, so callers can skip that record. Product and status mappers take
 * a caller-supplied position that the detail mapper later sorts by.
 */
package com.sybebex.projects.bembos.data.mapper

import com.sybebex.projects.bembos.data.datasource.db.entities.OrderDetailEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderDetailWithProductsAndStatus
import com.sybebex.projects.bembos.data.datasource.db.entities.OrderEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductOrderDetailEntity
import com.sybebex.projects.bembos.data.datasource.db.entities.StateOrderDetailEntity
import com.sybebex.projects.bembos.data.mapper.utils.DateUtils
import com.sybebex.projects.bembos.data.mapper.utils.PriceUtils
import com.sybebex.projects.bembos.data.models.OrderDetailDto
import com.sybebex.projects.bembos.data.models.OrderProductDto
import com.sybebex.projects.bembos.data.models.OrderStatusDto
import com.sybebex.projects.bembos.data.network.response.quote.OrderDto
import com.sybebex.projects.bembos.domain.model.OrderDetail
import com.sybebex.projects.bembos.domain.model.OrderModel
import com.sybebex.projects.bembos.domain.model.ProductOrderModel
import com.sybebex.projects.bembos.domain.model.ShippingMethodType
import com.sybebex.projects.bembos.domain.model.StateOrderTrackingModel
import com.sybebex.projects.bembos.domain.model.StatusOrderType
import com.sybebex.projects.bembos.domain.model.StoreType
import kotlin.text.toDoubleOrNull

fun OrderEntity.toModel() = OrderModel(
    orderNumber = incrementId,
    orderId = id.toString(),
    fullDateString = createdAtString ?: "",
    dateString = DateUtils.getDateFromLong(createdAt),
    timeString = DateUtils.getTimeFromLong(createdAt),
    amountString = (total ?: "0").toDoubleOrNull()?.let { PriceUtils.formatPrice(it) }.orEmpty(),
    address = street ?: "No Address",
    products = products ?: "No Products",
    emptyList(),
    emptyList(),
    0,
    status = StatusOrderType.fromString(status.orEmpty()),
    trackingStatus = trackingStatus
)

/**
 * Any missing id, incrementId or quoteId makes the whole result null. createdAt is parsed with a
 * dotted day-first pattern, which differs from the dash pattern used by the detail mappers.
 */
fun OrderDto.toEntity(): OrderEntity? {
    return OrderEntity(
        id = id ?: return null,
        incrementId = incrementId ?: return null,
        quoteId = quoteId ?: return null,
        createdAtString = createdAt,
        createdAt = DateUtils.convertDateStringToLong(createdAt, "dd.MM.yyyy HH:mm:ss"),
        status = status,
        createdDate = createdDate,
        shipping = shipping,
        street = street,
        total = total,
        products = products ?: "No Products",
        fullname = fullname ?: "No Client Name",
        trackingStatus = trackingStatus ?: ""
    )
}

/**
 * originOrderNumber supplies both id and autoincrementId, and a null one yields null. A null
 * payment amount becomes 0.0.
 */
fun OrderDetailDto.toEntity(): OrderDetailEntity? {
    return OrderDetailEntity(
        id = originOrderNumber ?: return null,
        autoincrementId = originOrderNumber,
        client = client,
        address = address,
        paymentAmount = paymentAmmount?.toDouble() ?: 0.0,
        date = DateUtils.convertDateStringToLong(date, "yyyy-MM-dd HH:mm:ss"),
        driver = driver,
        orderRoute = orderRoute ?: "",
        orderType = orderType ?: "",
        storeType = when (storeType) {
            // Only storeType 1 becomes "hub". Any other value, null included, becomes "no_hub",
            // the string StoreType.fromString receives in the detail mapper.
            1 -> "hub"
            else -> "no_hub"
        }
    )
}

/**
 * code is required. A missing quantity defaults to 1 and a missing price to 0.0, and position
 * records the order given by the caller.
 */
fun OrderProductDto.toEntity(orderId: String, position: Int): ProductOrderDetailEntity? {
    return ProductOrderDetailEntity(
        id = code ?: return null,
        orderId = orderId,
        quantity = quantity ?: 1,
        price = price ?: 0.0,
        image = image,
        sku = sku.orEmpty(),
        shortDescription = shortDescription.orEmpty(),
        description = description.orEmpty(),
        name = name.orEmpty(),
        position = position
    )
}

/**
 * Only price changes form here, as the formatted PriceUtils string; every other field is copied as
 * is.
 */
fun ProductOrderDetailEntity.toModel() = ProductOrderModel(
    id = id,
    orderId = orderId,
    quantity = quantity,
    price = PriceUtils.formatPrice(price),
    image = image,
    sku = sku,
    shortDescription = shortDescription,
    description = description,
    name = name,
    position = position
)

/**
 * The stored date long is rendered three times: as a full timestamp, a date and a time.
 * description becomes the model's name.
 */
fun StateOrderDetailEntity.toModel() = StateOrderTrackingModel(
    orderId = orderId,
    name = description,
    message = message,
    date = DateUtils.getFullDateFromLong(date, "yyyy-MM-dd HH:mm:ss"),
    dateString = DateUtils.getDateFromLong(date),
    timeString = DateUtils.getTimeFromLong(date),
    position = position
)

/**
 * showClient is true only for the exact string "True", so "true" or null gives false. A missing
 * description drops the status.
 */
fun OrderStatusDto.toEntity(orderId: String, position: Int): StateOrderDetailEntity? {
    return StateOrderDetailEntity(
        orderId = orderId,
        description = description ?: return null,
        message = message.orEmpty(),
        date = DateUtils.convertDateStringToLong(date, "yyyy-MM-dd HH:mm:ss"),
        showClient = showClient == "True",
        position = position
    )
}

/**
 * Missing client, address and driver get placeholder text. Products and states are sorted by the
 * position stored at mapping time, restoring their original order whatever order the database
 * returns.
 */
fun OrderDetailWithProductsAndStatus.toModel() = OrderDetail(
    id = order.id,
    autoincrementId = order.autoincrementId,
    client = order.client ?: "No Client Name",
    address = order.address ?: "No Addres",
    paymentAmount = PriceUtils.formatPrice(order.paymentAmount),
    date = DateUtils.getFullDateFromLong(order.date, "yyyy-MM-dd HH:mm:ss"),
    driver = order.driver ?: "No Driver Name",
    orderRoute = order.orderRoute,
    storeType = StoreType.fromString(order.storeType),
    shippingMethodType = ShippingMethodType.fromString(order.orderType),
    products = this.products.map { product -> product.toModel() }.sortedBy { it.position },
    states = this.states.map { state -> state.toModel() }.sortedBy { it.position }
)

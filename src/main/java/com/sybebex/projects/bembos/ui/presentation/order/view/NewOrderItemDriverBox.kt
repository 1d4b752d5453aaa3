/*
 * Renders an order's driver as a DeliveryManCard inside a horizontally padded box, and
 * OrderDetailContent is a composable shortcut that builds a NewOrderItemDriverBox and invokes it
 * at once.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sybebex.projects.bembos.domain.model.OrderModel
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.DeliveryManCard

class NewOrderItemDriverBox(private val order: OrderModel)
{

    @Composable
    operator fun invoke()
    {
        Box(
                modifier = Modifier.padding(horizontal = 20.dp),
                contentAlignment = Alignment.TopStart
              )
        {
            // A missing detail or driver falls back to an empty string, so the card is still
            // composed.
            val driver = order.detail?.driver ?: ""
            DeliveryManCard(driver, false)
        }
    }
}

@Composable
fun OrderDetailContent(order: OrderModel) = NewOrderItemDriverBox(order)()

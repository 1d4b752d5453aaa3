/*
 * Renders one order as a card: a coloured header with the order number and date, then rows for
 * amount, delivery address, products and an optional tracking status, then an expandable section
 * and two buttons. The card keeps no expansion state of its own. It reads order.isExpanded and
 * reports a toggle through onChangeExpaned, so the caller must store the new value and pass back
 * an updated order before anything on screen changes. The update button only works while the card
 * is expanded, and the expanded section shows the step tracker and, when a driver is known, a
 * detail card.
 */
package com.sybebex.projects.bembos.ui.presentation.order.view

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.domain.model.OrderModel
import com.sybebex.projects.bembos.ui.presentation.tracking.route.view.HorizontalStepperCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.StatusTracking
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.AutoResizeText
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.CButton
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.FontSizeRange
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorAccent
import com.sybebex.projects.bembos.ui.theme.colorPrimary
import timber.log.Timber

/**
 * Every value shown comes from order. onChangeExpaned receives the negation of the current
 * order.isExpanded, and onUpdate is invoked only through the second button, which is disabled
 * unless the order is expanded.
 */
@Composable
fun NewOrderItem(
    order: OrderModel,
    onChangeExpaned: (Boolean) -> Unit,
    onUpdate: () -> Unit
) {
    val shape = RoundedCornerShape(15.dp)
    // The outer card is kept flat; only the nested driver card further down gets a 5 dp shadow.
    val elevation = 0.dp

    // animateContentSize animates the card's height whenever the status row or the expanded
    // section appears or disappears, instead of jumping to the new size.
    Card(
        shape = shape,
        backgroundColor = Color.White,
        elevation = elevation,
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 5.dp)
            .animateContentSize()
    ) {
        val titleSize = remember { mutableStateOf(1f) }
        Column() {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = colorPrimary)
                    .padding(horizontal = 10.dp, vertical = 20.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted box takes whatever width the date row leaves, so a long order
                // number is held inside this space rather than pushing the date off the header.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 10.dp)
                ) {
                    // The label resource and order.orderNumber are joined with no separator, so
                    // any spacing must already be in the resource string. The same holds for every
                    // label-plus-value text below. The text gets a 10 to 17 sp size range, with
                    // one line and ellipsis set as well.
                    AutoResizeText(
                        text = stringResource(id = R.string.your_order_number) + order.orderNumber,
                        fontSizeRange = FontSizeRange(
                            min = 10.sp,
                            max = 17.sp,
                        ),
                        modifier = Modifier
                            .background(colorAccent)
                            .padding(horizontal = 10.dp, vertical = 2.dp),
                        style = TextStyle(
                            color = colorPrimary,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.din1451
                        ),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Spacer(modifier = Modifier.width(10.dp))
                // This row has no weight, so it is measured at its natural width and the order
                // number box gets the remainder.
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_order_date),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(5.dp))
                    Text(
                        text = order.dateString,
                        style = TextStyle(
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily.kulturista
                        ),
                    )
                }
            }
            // The body column holds the detail rows, the expandable section and the buttons. Its
            // 10 dp vertical padding frames them under the header.
            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 10.dp))
            {
                // LocalContext can only be read during composition. It is captured here because
                // HorizontalStepperCard takes a Context argument.
                val context = LocalContext.current
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_order_amount),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                    // weight(1f) lets the text fill the rest of the row after the icon and spacer,
                    // so a long amount string stays within the row's width.
                    Text(
                        text = stringResource(id = R.string.order_total_amount) + order.amountString,
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.kulturista
                        ),
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 2.dp),
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_order_map),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                    Text(
                        text = stringResource(id = R.string.delivery_in) + order.address,
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.kulturista
                        ),
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 2.dp)
                    )
                }
                Spacer(modifier = Modifier.height(10.dp))
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_order_products),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                    Text(
                        text = stringResource(id = R.string.order_your_products) + order.products,
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.kulturista
                        ),
                        modifier = Modifier.weight(1f)
                    )
                }
                // The status row appears only when trackingStatus has at least one non-whitespace
                // character, so an empty or all-blank status hides the icon and label entirely.
                if(order.trackingStatus.isNotBlank()) {
                    Spacer(modifier = Modifier.height(10.dp))
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                        verticalAlignment = Alignment.CenterVertically) {
                        // The comparison lowercases both sides, so the cancelled icon is chosen
                        // for a status equal, ignoring case, to the name of
                        // StatusTracking.Cancelled or StatusTracking.Error. For example,
                        // "CANCELLED" becomes "cancelled" and matches, so showSuccessIcon is
                        // false. A status such as "Delivered" matches neither name and keeps the
                        // success icon. Only exact name matches count; any other spelling is
                        // treated as success.
                        val showSuccessIcon = listOf(StatusTracking.Cancelled.name.lowercase(),
                            StatusTracking.Error.name.lowercase()).contains(order.trackingStatus.lowercase()).not()
                        // Logs at verbose level every time this row recomposes, recording the
                        // chosen icon flag, the raw status and the order number.
                        Timber.tag("NewOrderItem1").v("showSuccessIcon: ${showSuccessIcon} - order.trackingStatus: ${order.trackingStatus} - order.orderNumber: ${order.orderNumber}")
                        // The extra 4 dp padding inside the 24 dp size draws this icon smaller
                        // than the other row icons while keeping the same slot width.
                        Image(
                            painter = painterResource(id =  if(showSuccessIcon) R.drawable.ic_order_status  else R.drawable.ic_order_cancelled ),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .padding(4.dp)
                        )
                        Spacer(modifier = Modifier.width(15.dp))
                        Text(
                            text = stringResource(id = R.string.order_status) + order.trackingStatus,
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.SemiBold,
                                fontFamily = FontFamily.kulturista
                            ),
                            modifier = Modifier
                                .weight(1f)
                                .padding(end = 2.dp),
                        )
                    }
                }
                // The expanded section is driven only by order.isExpanded. Toggling it requires
                // the caller to supply a new order, and animateContentSize on the outer card
                // animates the change.
                if (order.isExpanded) {
                    Spacer(modifier = Modifier.height(5.dp))
                    HorizontalStepperCard(
                        steps = order.steps,
                        stepsVisibleForClient = order.stepsVisibleForClient,
                        lastIndexSelected = order.lastIndexSelected,
                        errorMessage = order.errorMessage,
                        isOrderCompleted = order.isCompletedType,
                        context = context,
                    )
                    // The safe call gives null when order.detail is null. isNullOrBlank then hides
                    // the driver card for a null, empty or blank driver, so only a real name shows
                    // it.
                    val driver = order.detail?.driver
                    if (!driver.isNullOrBlank()) {
                        Spacer(modifier = Modifier.height(10.dp))
                        val shape = RoundedCornerShape(15.dp)
                        // This nested card is elevated and inset 20 dp so the driver detail stands
                        // apart from the flat outer card. Its content comes entirely from
                        // OrderDetailContent.
                        Card(
                            shape = shape,
                            backgroundColor = Color.White,
                            elevation = 5.dp,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 20.dp)
                                .clickable(enabled = false) {}
                        ) {
                            OrderDetailContent(order)
                        }
                    }
                }
                // The button row always shows, expanded or not, 10 dp below the last visible
                // element.
                Spacer(modifier = Modifier.height(10.dp))
                // Both buttons have weight(1f), so after the 10 dp spacer they split the row's
                // width into equal halves.
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                    verticalAlignment = Alignment.Top) {
                    // The label follows order.isExpanded, and the click passes its negation. For
                    // example, while collapsed the button shows the show-detail text and a tap
                    // sends true. Until the caller recomposes with an expanded order, the label
                    // and content stay the same.
                    CButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(45.dp)
                            .weight(1f),
                        text = if(order.isExpanded) stringResource(id = R.string.order_close_detail) else stringResource(
                            id = R.string.order_show_detail),
                        textStyle = TextStyle(
                            color = colorAccent,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.kulturista
                        ),
                        enabled = true,
                        onClick = {
                            onChangeExpaned(!order.isExpanded)
                        }
                    )

                    Spacer(modifier = Modifier.width(10.dp))

                    // The update button is enabled only while the card is expanded, so onUpdate
                    // cannot fire from a collapsed card.
                    CButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(45.dp)
                            .weight(1f),
                        text = stringResource(id = R.string.order_update),
                        textStyle = TextStyle(
                            color = colorPrimary,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.kulturista
                        ),
                        backgroundColor = colorAccent,
                        enabled = order.isExpanded,
                        onClick = remember(onUpdate) { { onUpdate() } }
                    )
                }
                // The trailing spacer adds 5 dp on top of the column's 10 dp bottom padding below
                // the buttons.
                Spacer(modifier = Modifier.height(5.dp))
            }
        }
    }
}

/*
 * Renders a white, flat, rounded card that summarizes an order in two equal-width columns split by
 * a vertical black rule. The left column shows a title, the shipping method and the products text.
 * The right column shows an address heading above a map icon and the address. All text comes from
 * the three string parameters and string resources. hasHorizontalPadding switches both the outer
 * card inset and the inner content inset at once, so passing false lets the card sit flush with
 * its container.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.tracking_detail.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.IntrinsicSize

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.capitalizeFirstLetter
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorSubtitle

/**
 * productsDetail and address are shown unchanged, so any line breaks they contain appear in the
 * card; only shippingName is passed through capitalizeFirstLetter first.
 */
@Composable
fun TrackingDetailOrderCard(
    shippingName: String,
    productsDetail: String,
    address: String,
    hasHorizontalPadding: Boolean = true
) {
    // With enabled set to false, the clickable runs no click action and shows no ripple. The
    // horizontal inset is 20dp per side when hasHorizontalPadding is true and 0dp otherwise.
    Card(
        modifier = Modifier
            .padding(
                horizontal = if (hasHorizontalPadding) 20.dp else 0.dp
            )
            .clickable(
                onClick = { },
                enabled = false
            ),
        shape = RoundedCornerShape(15.dp),
        backgroundColor = Color.White,
        elevation = 0.dp
    ) {
        // The inner padding also follows hasHorizontalPadding. With true, the content sits 50dp
        // from each side (20dp outside the card plus 30dp inside it); with false, it is flush on
        // both sides.
        Column(
            modifier = Modifier.padding(
                horizontal = if (hasHorizontalPadding) 30.dp
                else 0.dp,
                vertical = 20.dp
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Subtitle style that is built but never applied
            SpanStyle(
                color = colorSubtitle,
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
                fontFamily = FontFamily.kulturista
            )
            // IntrinsicSize.Min makes the row only as tall as its tallest child needs. That gives
            // the divider and the right column's fillMaxHeight a bounded height to fill; without
            // it, they would stretch to the full height the parent allows.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Both columns use weight 1f, so they split the width left after the two 20dp
                // spacers and the 2dp divider equally. For example, a 300dp row leaves 258dp,
                // giving each column 129dp.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.detail_order_title),
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.din1451
                        )
                    )

                    // One Text holds both the bold label and the value, separated by a newline, so
                    // they wrap as a single block.
                    Text(
                        text = buildAnnotatedString {
                            val textStyle = SpanStyle(
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily.kulturista
                            )
                            withStyle(style = textStyle) {
                                append(stringResource(id = R.string.shipping_method_title))
                            }
                            append("\n")
                            // copy keeps the label's color, size and font and changes only the
                            // weight, so the value differs from the label only by being regular
                            // weight.
                            withStyle(
                                style = textStyle.copy(
                                    fontWeight = FontWeight.Normal
                                )
                            ) {
                                append(shippingName.capitalizeFirstLetter())
                            }
                        },
                    )

                    Spacer(modifier = Modifier.height(10.dp))
                    Text(
                        text = stringResource(id = R.string.detail_products_title),
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = FontFamily.kulturista
                    )
                    Text(
                        text = productsDetail,
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily.kulturista
                    )
                }

                Spacer(modifier = Modifier.width(20.dp))
                // fillMaxHeight here depends on the intrinsic height set on the parent row, so the
                // divider spans exactly the taller of the two columns.
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(2.dp),
                    color = Color.Black
                )
                Spacer(modifier = Modifier.width(20.dp))
                // fillMaxHeight lets this column match the left column's height, so the icon row
                // below can center itself in the space left over.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .fillMaxHeight(),
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(id = R.string.your_address_is),
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.din1451
                        )
                    )
                    // Filling the remaining height and centering vertically keeps the icon and
                    // address in the middle of the space under the heading, even when the left
                    // column is taller.
                    Row(
                        modifier = Modifier.fillMaxHeight(),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null contentDescription marks the map icon as decorative, so
                        // accessibility services skip it.
                        Image(
                            painter = painterResource(id = R.drawable.ic_order_map),
                            contentDescription = null,
                            modifier = Modifier.size(30.dp)
                        )
                        Spacer(modifier = Modifier.width(10.dp))
                        // fillMaxWidth lets the address use all the width left after the 30dp icon
                        // and 10dp spacer, so a long address wraps onto more lines.
                        Text(
                            text = address,
                            modifier = Modifier.fillMaxWidth(),
                            style = TextStyle(
                                color = Color.Black,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Normal,
                                fontFamily = FontFamily.kulturista
                            )
                        )
                    }
                }

            }
        }
    }
}

/*
 * Renders an order review card: a header row with the capitalized shipping method and a
 * highlighted order-number label, then the ordered products. Each product is drawn by
 * ReviewDetailProductItem inside a column that scrolls through a carousel scroll state. With more
 * than one product, the product area is capped at a fraction of the available height. A thin
 * carousel scrollbar that reads the same scroll state is then placed beside the list, so the thumb
 * follows the list position.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.review.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.domain.model.ProductOrderModel
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.capitalizeFirstLetter
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.backgroundScrollBar
import com.sybebex.projects.bembos.ui.theme.colorAccent
import com.sybebex.projects.bembos.ui.theme.colorPrimary
import com.privevel.carousel.Carousel
import com.privevel.carousel.CarouselDefaults
import com.privevel.foundation.rememberCarouselScrollState
import com.privevel.foundation.verticalScroll

/**
 * The order label is the localized prefix string followed directly by orderNumber. No separator is
 * added here, so any spacing must come from the resource text.
 */
@Composable
fun ReviewDetailProductsCard(
    orderNumber: String,
    products: List<ProductOrderModel>,
    shippingMethod: String
) {
    val cardShape = RoundedCornerShape(15.dp)

    Card(
        shape = cardShape,
        backgroundColor = Color.White,
        elevation = 0.dp,
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .clickable(
                enabled = false,
                onClick = {}
            )
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = 10.dp,
                vertical = 10.dp
            )
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The shipping method takes 40% of the header width. The weighted row after it
                // gets the remaining space and pushes the order label to the right edge.
                Text(
                    text = shippingMethod.capitalizeFirstLetter(),
                    style = TextStyle(
                        fontSize = 23.sp,
                        color = Color.Black,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.din1451
                    ),
                    modifier = Modifier.fillMaxWidth(0.4f)
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = stringResource(R.string.order_number_text) + orderNumber,
                        modifier = Modifier
                            .background(color = colorAccent)
                            .padding(horizontal = 20.dp, vertical = 2.dp),
                        style = TextStyle(
                            fontSize = 17.sp,
                            color = colorPrimary,
                            fontWeight = FontWeight.SemiBold,
                            fontFamily = FontFamily.din1451
                        )
                    )
                }
            }

            // With zero or one product, the box only fills the width and wraps its content height.
            // With two or more, fillMaxHeight(0.3f) limits it to 30% of the height the parent
            // allows, so longer lists have to scroll.
            var boxModifier = Modifier.fillMaxWidth()
            if (products.size > 1) {
                val screenHeight = (LocalConfiguration.current.screenHeightDp * 0.3).dp
                boxModifier = boxModifier.fillMaxHeight(0.3f)
            }

            Box(
                modifier = boxModifier
            ) {
                // This one remembered state drives both the scrolling product column and the
                // Carousel thumb. Giving them separate states would stop the thumb from tracking
                // the list.
                val scrollState = rememberCarouselScrollState()
                Row(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the list take all the row width the scrollbar column does
                    // not use.
                    Column(
                        modifier = Modifier
                            .verticalScroll(scrollState)
                            .weight(1f)
                    ) {
                        // isFinalItem is true only for the last index. With 3 products, only index
                        // 2 gets true. An empty list draws no items at all.
                        products.forEachIndexed { index, productOrderModel ->
                            ReviewDetailProductItem(
                                isFinalItem = index == products.size - 1,
                                product = productOrderModel
                            )
                        }
                    }

                    // This uses the same more-than-one test as the height cap, so the scrollbar
                    // appears only when the list area is constrained.
                    if (products.size > 1) {
                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier.padding(
                                bottom = 5.dp
                            )
                        ) {
                            // The thumb uses the primary color on a track made from the scrollbar
                            // background at half opacity.
                            val carouselColors = CarouselDefaults.colors(
                                thumbColor = colorPrimary,
                                bgColor = backgroundScrollBar.copy(alpha = 0.5f)
                            )

                            // The bar requests 7dp by 120dp after an 8dp top offset. It reads the
                            // shared scrollState to position its thumb.
                            Carousel(
                                scrollState,
                                modifier = Modifier
                                    .padding(top = 8.dp)
                                    .size(
                                        width = 7.dp,
                                        height = 120.dp
                                    )
                                    .weight(1f)
                                    .fillMaxHeight(),
                                colors = carouselColors
                            )
                        }
                    }
                }
            }
        }
    }
}

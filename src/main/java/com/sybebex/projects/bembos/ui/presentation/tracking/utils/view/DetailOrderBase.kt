/*
 * A collapsible white card for order details. A header row with an icon, a title and an arrow
 * toggles it open and closed. When open, it shows a divider and then the content the caller passes
 * in. The caller owns the expanded state: a tap only reports the requested value through
 * onChangeExpanded, so the card changes only if the caller feeds that value back as isExpanded.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorPrimary
import com.sybebex.projects.bembos.ui.theme.colorSubtitle

/**
 * Stateless composable: isExpanded alone decides whether content is composed and which way the
 * arrow points.
 */
@Composable
fun DetailOrderBase(
    isExpanded: Boolean,
    onChangeExpanded: (isExpanded: Boolean) -> Unit,
    content: @Composable () -> Unit
) {
    // animateContentSize animates the card's height when the expanded section below the header is
    // added or removed.
    Card(
        modifier = Modifier
            .padding(horizontal = 20.dp)
            // The card itself is not clickable; only the header row toggles expansion
            .clickable(enabled = false, onClick = { })
            .animateContentSize(),
        shape = RoundedCornerShape(15.dp),
        backgroundColor = Color.White,
        elevation = 0.dp,
    ) {
        // The outer column supplies only the vertical 10dp padding, and the inner column adds the
        // 20dp horizontal inset, so the two paddings stack.
        Column(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // fillMaxWidth makes the whole header width tappable. A tap reports the negated
                // state, so a collapsed card (false) asks for true and an expanded one asks for
                // false.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(color = Color.Transparent, shape = RoundedCornerShape(5.dp))
                        .clickable { onChangeExpanded.invoke(!isExpanded) },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_detail_success),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                    // weight(1f) gives the title all width left after the icon and spacer, which
                    // pushes the arrow to the row's end.
                    Text(
                        text = stringResource(id = R.string.detail_order_title),
                        modifier = Modifier.weight(1f),
                        style = TextStyle(
                            color = Color.Black,
                            fontSize = 23.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily.din1451
                        )
                    )
                    // The angle is animated from its current value toward the target whenever
                    // isExpanded flips: 0 degrees while collapsed, 180 while expanded.
                    val rotateAnimation = animateFloatAsState(if (isExpanded) 180f else 0f)
                    // The rotation is applied through graphicsLayer, so it changes only drawing
                    // and not the icon's 20dp layout size.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_open_spinner),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .graphicsLayer(
                                rotationZ = rotateAnimation.value
                            ),
                        tint = colorPrimary
                    )
                }
                // Collapsing removes content from composition, so any state remembered inside it
                // is lost and is recreated on the next expand.
                if (isExpanded) {
                    Spacer(modifier = Modifier.height(10.dp))
                    // A 1dp divider separates the header from the content, with 10dp of space on
                    // each side.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp),
                        color = colorSubtitle
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                    content()
                }
            }
        }
    }
}

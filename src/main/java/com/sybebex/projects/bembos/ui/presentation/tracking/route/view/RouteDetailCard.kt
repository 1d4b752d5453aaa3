/*
 * Draws the route stage of order tracking: a square card showing the tracking URL through
 * WebViewComponent, then a centered column with a heading, the delivery address beside a map icon,
 * and a closing message. All of this is passed as the trailing lambda of TrackingDetailBase. Name
 * and order number go only to that wrapper and are not shown by any element here. The function
 * holds no state and recomposes from its four string parameters.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.route.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.TrackingDetailBase
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.WebViewComponent
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorPrimary

@Composable
fun RouteDetailCard(name: String, orderNumber: String, urlTracking: String, address: String) {
    TrackingDetailBase(name, orderNumber) {
        // aspectRatio(1f) sizes the box to a square from the available width, and the padding that
        // follows is taken inside that square, so the visible card is 30.dp shorter than it is
        // wide. For example, at 300.dp wide the card is 300 by 270. Zero elevation leaves it flat,
        // with no shadow.
        Card(
            modifier = Modifier
                .aspectRatio(1f)
                .padding(vertical = 15.dp),
            shape = RoundedCornerShape(20.dp),
            backgroundColor = colorResource(id = R.color.backgroundMap),
            elevation = 0.dp
        ) {
            WebViewComponent(urlTracking)
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.going_to_your_address),
                color = colorPrimary,
                fontSize = 18.sp,
                fontFamily = FontFamily.din1451
            )
            Spacer(modifier = Modifier.height(10.dp))
            // IntrinsicSize.Min makes the row as tall as its taller child, so CenterVertically can
            // center the 24.dp icon against an address that wraps onto several lines.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The null content description marks the icon as decorative, since the address
                // text beside it carries the information.
                Image(
                    painter = painterResource(id = R.drawable.ic_order_map),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(10.dp))
                // fillMaxWidth as the row's last child takes the width left after the icon and
                // spacer, so long addresses wrap within it.
                Text(
                    text = address,
                    modifier = Modifier.fillMaxWidth(),
                    style = TextStyle(
                        color = Color.Black,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = FontFamily.kulturista
                    )
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The full width plus TextAlign.Center centers every wrapped line. The column's
            // CenterHorizontally would only center the text block as a whole.
            Text(
                text = stringResource(R.string.on_way_message),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = Color.Black,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily.kulturista
                )
            )
        }
    }
}

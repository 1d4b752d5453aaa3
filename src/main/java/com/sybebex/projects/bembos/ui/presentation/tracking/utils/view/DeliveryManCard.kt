/*
 * Draws a white rounded card with a delivery-person icon beside a bold title from string
 * resources, with the given name below the title. The caller supplies only the name and whether to
 * pad sideways. Turning padding off removes both the card's outer 20dp side inset and the row's
 * inner 30dp side inset, so the content sits flush with its container.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorPrimary

@Composable
fun DeliveryManCard(name: String, hasHorizontalPadding: Boolean = true) {
	Card(
		modifier = Modifier
			.padding(horizontal = if (hasHorizontalPadding) 20.dp else 0.dp, vertical = 0.dp)
			.clickable(enabled = false) { },
		shape = RoundedCornerShape(15.dp),
		backgroundColor = Color.White,
		elevation = 0.dp
	) {
		Row(
			modifier = Modifier.padding(horizontal = if (hasHorizontalPadding) 30.dp else 0.dp, vertical = 12.dp),
			horizontalArrangement = Arrangement.Start,
			verticalAlignment = Alignment.CenterVertically
		) {
			Image(
				painter = painterResource(id = R.drawable.ic_delivery_man),
				contentDescription = null,
				modifier = Modifier.size(60.dp)
			)
			Spacer(modifier = Modifier.width(15.dp))
			// Weight 1 makes the text column take the row width left after the 60dp icon and 15dp
			// gap, so long names wrap there instead of running past the card.
			Column(modifier = Modifier.weight(1F)) {
			Text(
				text = stringResource(id = R.string.delivery_man),
				color = colorPrimary,
				fontSize = 20.sp,
				fontWeight = FontWeight.Bold,
				fontFamily = FontFamily.din1451
			)
			Spacer(modifier = Modifier.height(10.dp))
			Text(
				text = name,
				color = Color.Black,
				fontSize = 20.sp,
				fontWeight = FontWeight.Bold,
				fontFamily = FontFamily.din1451
			)
			}
		}
	}
}

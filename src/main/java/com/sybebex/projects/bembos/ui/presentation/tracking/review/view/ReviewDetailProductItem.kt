/*
 * Draws one product line of an order review: quantity and name on the left, price on the right,
 * and a divider under every line except the one flagged as final.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.review.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.domain.model.ProductOrderModel
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.grayStepper

@Composable
fun ReviewDetailProductItem(isFinalItem: Boolean, product: ProductOrderModel) {
    Column(Modifier.fillMaxWidth().padding(vertical = 5.dp)) {
        Row(Modifier.fillMaxWidth()) {
            // Weight 1f gives the name all the width the price leaves, which keeps the price flush
            // right; quantity 2 and name "Burger" read "2 x Burger".
            Text("${product.quantity} x ${product.name}", Modifier.weight(1f), style = TextStyle(color = Color.Black, fontSize = 14.sp, fontFamily = FontFamily.sfProDisplay))
            // The price string is shown exactly as the model holds it, with no formatting here.
            Text(product.price, style = TextStyle(color = Color.Black, fontSize = 14.sp, fontFamily = FontFamily.sfProDisplay))
        }
        if (!isFinalItem) Divider(Modifier.padding(top = 5.dp), color = grayStepper)
    }
}

/*
 * Draws a Material button that fills a caller-sized box, with a themed default text style, a
 * primary-color background and a 10dp rounded shape. When disabled, the button keeps its normal
 * colors, its click is ignored by a guard in onClick, and a white overlay in the same shape dims
 * it.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorPrimary

@Composable
fun CButton(
    modifier: Modifier = Modifier,
    text: String,
    textStyle: TextStyle = TextStyle(
        color = colorResource(id = R.color.colorAccent),
        fontSize = 20.sp,
        fontFamily = FontFamily.din1451
    ),
    backgroundColor: Color = colorPrimary,
    shape: Shape = RoundedCornerShape(10.dp),
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // The caller's modifier sizes this Box, and both the button and the overlay fill it, so the
    // overlay covers exactly the button's area.
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        val colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor
        )
        // Button never receives enabled = false, so it keeps its enabled styling; the onClick
        // guard and the overlay handle the disabled state.
        Button(
            onClick = { if (enabled) onClick() },
            modifier = Modifier.fillMaxSize(),
            shape = shape,
            colors = colors
        ) {
            Text(text = text, style = textStyle)
        }
        // Translucent overlay drawn over the button while it is disabled
        if (!enabled) {
            // Declared after the Button, so it draws on top; passing the same shape to background
            // keeps the overlay's corners aligned with the button's.
            Box(
                modifier = Modifier
                    .background(Color.White.copy(alpha = 0.4f), shape = shape)
                    .fillMaxSize()
                    .clickable(enabled = false, onClick = {})
            )
        }
    }
}

/*
 * Shows a step's error message as plain 14sp text in the error color and the app's display font.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.utils.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.errorStepper

@Composable
fun ErrorMessageStep(message: String) {
    Text(message, style = TextStyle(color = errorStepper, fontSize = 14.sp, fontFamily = FontFamily.sfProDisplay))
}

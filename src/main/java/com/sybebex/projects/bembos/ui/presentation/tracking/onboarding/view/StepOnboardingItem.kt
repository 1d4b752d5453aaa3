/*
 * Draws one numbered onboarding step: a bold "N." label, then the step text, both 14sp in the
 * primary color.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding.view

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sybebex.projects.bembos.ui.theme.FontFamily
import com.sybebex.projects.bembos.ui.theme.colorPrimary

@Composable
fun StepOnboardingItem(number: Int, text: String) {
    // 4dp above and below, so two steps stacked in a column sit 8dp apart.
    Row(Modifier.padding(vertical = 4.dp)) {
        // The number is shown as given plus a period, e.g. 3 becomes "3.", with a 6dp gap before
        // the text.
        Text("$number.", Modifier.padding(end = 6.dp), style = TextStyle(color = colorPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.sfProDisplay))
        Text(text, style = TextStyle(color = colorPrimary, fontSize = 14.sp, fontFamily = FontFamily.sfProDisplay))
    }
}

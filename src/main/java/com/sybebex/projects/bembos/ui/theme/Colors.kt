/*
 * Fixed ARGB colour constants shared by the Compose theme, with every alpha byte set to FF, making
 * them fully opaque.
 */
package com.sybebex.projects.bembos.ui.theme

import androidx.compose.ui.graphics.Color

val colorPrimary = Color(0xFF263786)

val colorAccent = Color(0xFFF4B83F)

val colorWhatsapp = Color(0xFF00D761)

val colorSubtitle = Color(0xFF494949)

val backgroundGrey = Color(0xFFF2F2F2)

val grayStepper = Color(0xFFDEE4E0)

val errorStepper = Color(0xFFFE6D01)

val enableStepper = Color(0xFF1D2F7E)

val backgroundScrollBar = Color(0xFFA5A5A5)

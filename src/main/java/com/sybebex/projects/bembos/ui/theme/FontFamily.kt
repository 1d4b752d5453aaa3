/*
 * Groups the app's bundled font resources into Compose font families by weight, so text styles can
 * pick a family and weight.
 */
package com.sybebex.projects.bembos.ui.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily as ComposeFontFamily
import androidx.compose.ui.text.font.FontWeight

import com.sybebex.projects.bembos.R

object FontFamily {

    val sfProDisplay = ComposeFontFamily(
        Font(R.font.sfprodisplay_regular, FontWeight.Normal),
        Font(R.font.sfprodisplay_bold, FontWeight.Bold),
        Font(R.font.sfprodisplay_medium, FontWeight.Medium)
    )

    /**
     * The resource names do not follow the weights: kulturista_medium is registered as Normal and
     * kulturista_light as Medium.
     */
    val kulturista = ComposeFontFamily(
        Font(R.font.kulturista_medium, FontWeight.Normal),
        Font(R.font.kulturista_bold, FontWeight.Bold),
        Font(R.font.kulturista_semibold, FontWeight.SemiBold),
        Font(R.font.kulturista_light,FontWeight.Medium)
    )

    /**
     * Only a Normal weight is registered, so Compose resolves requests for any other weight to
     * this single file.
     */
    val din1451 = ComposeFontFamily(
        Font(R.font.din1451, FontWeight.Normal),
    )

}

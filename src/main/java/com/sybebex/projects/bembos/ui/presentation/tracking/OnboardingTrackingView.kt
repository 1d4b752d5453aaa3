/*
 * Composables that fill the available space with a Surface tinted by the red color resource, plus
 * a design-time preview that renders it without arguments.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.tooling.preview.Preview
import com.sybebex.projects.bembos.R

@Composable
fun OnboardingTrackingView() {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = colorResource(id = R.color.red),
    ) {

    }
}

/**
 * The preview calls the real composable, so it always matches the runtime appearance.
 */
@Preview
@Composable
fun OnboardingTrackingView_Preview() {
    OnboardingTrackingView()
}

@Composable
fun CardOnboardingTracking() {

}

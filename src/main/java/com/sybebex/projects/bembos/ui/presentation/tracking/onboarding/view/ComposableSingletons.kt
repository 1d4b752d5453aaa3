package com.sybebex.projects.bembos.ui.presentation.tracking.onboarding.view

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.theme.colorPrimary

// Not named ComposableSingletons$TrackingOrderCardKt: the Compose compiler generates that class for TrackingOrderCard.kt.
/**
 * As a Kotlin object this exists once, so the icon lambda is created a single time and the same
 * instance is reused by every card.
 */
internal object TrackingOrderCardSingletons {

    // Spinner icon used on the tracking order card to open the order channels
    internal val lambda_1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_open_spinner),
            contentDescription = stringResource(R.string.open_channels_order),
            modifier = Modifier
                .size(10.dp),
            tint = colorPrimary
        )
    }
}

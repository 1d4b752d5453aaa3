package com.sybebex.projects.bembos.ui.presentation.tracking.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.Route
import com.sybebex.projects.bembos.ui.presentation.tracking.error.view.TopErrorCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.FooterView
import com.sybebex.projects.bembos.ui.theme.backgroundGrey

@Composable
fun TrackingErrorScreen(
    viewModel: TrackingErrorViewModel,
    onNavigate: (Route) -> Unit
) {
    // Read on every recomposition; only numberPostVenta is used, and it goes to the footer.
    val state = viewModel.state

    Scaffold { contentPadding ->
        Box(
            modifier = Modifier
                .padding(contentPadding)
                .background(backgroundGrey),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Composition locals can only be read in composable scope, so the context is
                // captured here and passed to FooterView.
                val context = LocalContext.current
                // weight(1f) gives the error card all height left after the unweighted footer Box
                // is measured, so the footer stays pinned to the bottom. Tapping the card returns
                // to Route.Home.
                TopErrorCard(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    onClick = { onNavigate(Route.Home) })

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    contentAlignment = Alignment.Center
                ){
                    FooterView(
                        context = context,
                        description = stringResource(R.string.description_tracking_consulting_footer),
                        numberPostVenta = state.numberPostVenta
                    )
                }
            }
        }
    }
}

/*
 * Builds a two-destination navigation graph that starts on tracking onboarding and can move on to
 * order review. The onboarding screen reports Route actions through a callback, and the graph's
 * only response is to navigate to "review" on a ReviewOrder action. Each destination gets its view
 * model from Hilt, and message callbacks are no-ops.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.nav

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.sybebex.projects.bembos.ui.Route
import com.sybebex.projects.bembos.ui.presentation.tracking.onboarding.OnboardingTrackingScreen
import com.sybebex.projects.bembos.ui.presentation.tracking.onboarding.OnboardingTrackingViewModel
import com.sybebex.projects.bembos.ui.presentation.tracking.review.ReviewOrderScreen

@Composable
fun NavScreen() {

    // Remembered across recompositions and captured by the onboarding callback, which needs it to
    // navigate.
    val controller = rememberNavController()

    NavHost(
        navController = controller,
        startDestination = Route.TrackingOnboarding.name
    ) {
        composable(Route.TrackingOnboarding.name) {
            // The view model is scoped to this destination's back stack entry.
            val viewModel: OnboardingTrackingViewModel = hiltViewModel()
            OnboardingTrackingScreen(
                viewModel = viewModel,
                onNavigate = { action ->
                    // Only the order review is reachable from this graph
                    when (action) {
                        // Each branch other than ReviewOrder does nothing here.
                        Route.SearchProduct -> {}
                        is Route.ReviewOrder -> controller.navigate("review")
                        is Route.TrackingRouteDetail -> {}
                        is Route.TrackingDetail -> {}
                        Route.TrackingOnboarding -> {}
                        is Route.TrackingFinish -> {}
                        Route.Home -> {}
                        Route.Back -> {}
                        Route.TrackingError -> {}
                    }
                },
                onSendMessage = {}
            )
        }

        // Registered under a plain string, so any data carried by the ReviewOrder action is not
        // passed along.
        composable("review") {
            // With empty callbacks, this screen cannot navigate or send messages.
            ReviewOrderScreen(
                viewModel = hiltViewModel(),
                onNavigate = {},
                onSendMessage = {},
            )
        }
    }
}

/*
 * Shows the tracking error screen inside a fragment. The XML layout supplies a ComposeView plus
 * back and search buttons, and Compose draws the error card and a support footer. Once the view
 * exists, setParams sets the composable content and wires both buttons to the fragment's
 * onNavigate callback toward Route.Home. TrackingErrorScreen reads the view model's state for the
 * footer phone number, and the search button also sends an event to that view model.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.error

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.FragmentTrackingBaseBinding
import com.sybebex.projects.bembos.ui.Route
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment2
import dagger.hilt.android.AndroidEntryPoint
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
import com.sybebex.projects.bembos.ui.presentation.tracking.error.view.TopErrorCard
import com.sybebex.projects.bembos.ui.presentation.tracking.utils.view.FooterView
import com.sybebex.projects.bembos.ui.theme.backgroundGrey


/**
 * The annotation names the real superclass because the class extends the generated Hilt_ base,
 * which extends BaseFragment2. The layout id and flag are handed on to that base.
 */
@AndroidEntryPoint(BaseFragment2::class)
class TrackingErrorFragment : Hilt_TrackingErrorFragment(R.layout.fragment_tracking_base, true) {
    /**
     * Scoped to this fragment and created lazily on first access, which happens inside the
     * composable or a click.
     */
    private val viewModel: TrackingErrorViewModel by viewModels()
    /**
     * Binds to the already inflated view, so it can only be used after onCreateView; that is why
     * setParams runs from onViewCreated.
     */
    private val binding by viewBinding(FragmentTrackingBaseBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setParams()
    }

    private fun setParams() = with(binding) {
        composeView.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // on window detach, so it is released along with the view and not kept across
            // back-stack transitions.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TrackingErrorScreen(
                    viewModel = viewModel,
                    onNavigate = onNavigate
                )
            }
        }
        backBTN.root.setOnClickListener { onNavigate(Route.Home) }
        // Search requests navigation home first, then tells the view model to launch the
        // product-search broadcast.
        searchBTN.root.setOnClickListener {
            onNavigate(Route.Home)
            viewModel.onEvent(TrackingErrorEvent.OnLaunchSearchProductBroadcast)
        }
    }

    /**
     * newInstance attaches an empty Bundle, so arguments is non-null even though no keys are set.
     */
    companion object {
        @JvmStatic
        fun newInstance() = TrackingErrorFragment().apply {
            arguments = Bundle().apply { }
        }
    }
}

/**
 * Stateless apart from the view model. The card's home action and the fragment's buttons all go
 * through the same onNavigate callback.
 */
@Composable
fun TrackingErrorScreen(
    viewModel: TrackingErrorViewModel,
    onNavigate: (Route) -> Unit
) {
    val state = viewModel.state

    // Scaffold's contentPadding is applied to the Box so the content is not drawn under any
    // Scaffold slots.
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

                // Read in composable scope because FooterView takes an explicit Context parameter.
                val context = LocalContext.current
                // weight(1f) gives the card all the column height left after the footer box is
                // measured, keeping the footer at the bottom.
                TopErrorCard(
                    modifier = Modifier
                        .fillMaxSize()
                        .weight(1f),
                    onNavigateHome = { onNavigate(Route.Home) })

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(20.dp),
                    contentAlignment = Alignment.Center
                ){
                    // The phone number shown comes from numberPostVenta in the view model state
                    // read above.
                    FooterView(
                        context = context,
                        description = stringResource(R.string.description_tracking_consulting_footer),
                        numberPhone = state.numberPostVenta
                    )
                }
            }
        }
    }
}

package com.sybebex.projects.bembos.ui.presentation.tracking.error

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.FragmentTrackingBaseBinding
import com.sybebex.projects.bembos.ui.Route
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TrackingErrorFragment : Hilt_TrackingErrorFragment(R.layout.fragment_tracking_base, true) {

    private val viewModel: TrackingErrorViewModel by viewModels()
    private val binding by viewBinding(FragmentTrackingBaseBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here rather than in onCreate because the binding only exists once the view is
        // created.
        setParams()
    }

    private fun setParams() = with(binding) {
        composeView.apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is released
            // when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TrackingErrorScreen(
                    viewModel = viewModel,
                    onNavigate = onNavigate
                )
            }
        }
        backBTN.root.setOnClickListener { onNavigate(Route.Home) }
        // Both buttons return home. Search also sends the search broadcast event after navigating.
        searchBTN.root.setOnClickListener {
            onNavigate(Route.Home)
            viewModel.onEvent(TrackingErrorEvent.OnLaunchSearchProductBroadcast)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = TrackingErrorFragment().apply {
            // Sets an empty Bundle so arguments is non-null, though no keys are stored.
            arguments = Bundle().apply { }
        }
    }
}

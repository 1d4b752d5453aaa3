/*
 * Hosts a Compose navigation screen inside a Hilt-enabled fragment, building the fragment's view
 * from code rather than from a layout.
 */
package com.sybebex.projects.bembos.ui.presentation.tracking.nav

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class NavFragment : Hilt_NavFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view holds NavScreen's composition for as long as the fragment's view exists.
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle ends, not the
            // fragment's, so state is rebuilt after view recreation.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                NavScreen()
            }
        }
    }
}

/*
 * Final tutorial page whose finish button runs the callback given to newInstance; TutorialActivity
 * passes one that calls its own onBackPressed to close the tutorial.
 */
package com.sybebex.projects.bembos.ui.presentation.tutorial.view.fragment

import android.os.Bundle
import android.view.View
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.databinding.FragmentTutorialSlideFiveBinding
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.viewBinding

class TutorialSliderFiveFragment : BaseFragment(R.layout.fragment_tutorial_slide_five) {
    private val binding by viewBinding(FragmentTutorialSlideFiveBinding::bind)

    /**
     * Set by newInstance when the fragment is created; when null, tapping the finish button does
     * nothing.
     */
    private var handlerButton: (() -> Unit)? = null

    companion object {
        @JvmStatic
        fun newInstance (handlerButton:(()->Unit)? = null) = TutorialSliderFiveFragment().apply {
            this.handlerButton = handlerButton
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.finishMCV.setOnClickListener {
            handlerButton?.invoke()
        }
    }
}

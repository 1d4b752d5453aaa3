package com.sybebex.projects.bembos.ui.presentation.tutorial.view.fragment

import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment

/**
 * Tutorial page with the fixed content of its layout.
 */
class TutorialSliderOneFragment : BaseFragment(R.layout.fragment_tutorial_slider_one)

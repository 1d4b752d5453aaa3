package com.sybebex.projects.bembos.ui.presentation

import androidx.fragment.app.Fragment

/**
 * Base of the presenter-driven (MVP) fragments.
 */
open class BaseFragment : Fragment()

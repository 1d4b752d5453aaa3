/*
 * Exposes the view binding's bind as a function reference that turns an inflated View into a
 * FragmentSearchProductBinding.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.fragment

import com.sybebex.projects.bembos.databinding.FragmentSearchProductBinding

internal val searchProductBinding = FragmentSearchProductBinding::bind

/*
 * Wraps FragmentNewPromotionBinding.bind as a Function1, so it can be passed where a
 * View-to-binding function is expected; it binds the given root view.
 */
package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

import android.view.View

import com.sybebex.projects.bembos.databinding.FragmentNewPromotionBinding

import kotlin.jvm.functions.Function1

internal class NewPromotionBindFunction : Function1<View, FragmentNewPromotionBinding> {
    override fun invoke(p0: View): FragmentNewPromotionBinding {
        return FragmentNewPromotionBinding.bind(p0)
    }

}

package com.sybebex.projects.bembos.ui.presentation.promotions.view.fragments

import android.view.View

import com.sybebex.projects.bembos.databinding.FragmentNewPromotionBinding

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Behaves like the reference FragmentNewPromotionBinding::bind with arity 1. The name and
 * descriptor strings must stay identical to bind(View).
 */
internal class NewPromotionBindFunction : FunctionReferenceImpl(
    1,
    FragmentNewPromotionBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Lcom/sybebex/projects/bembos/databinding/FragmentNewPromotionBinding;",
    0,
), Function1<View, FragmentNewPromotionBinding> {
    override fun invoke(p0: View): FragmentNewPromotionBinding {
        return FragmentNewPromotionBinding.bind(p0)
    }

}

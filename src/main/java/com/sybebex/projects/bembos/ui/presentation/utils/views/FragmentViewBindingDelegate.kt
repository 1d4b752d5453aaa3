/*
 * Caches a fragment's view binding, created from the fragment's root view on first read, and
 * clears the cache when the view lifecycle owner reaches onDestroy, so a read after the view is
 * recreated builds a fresh binding. The two extension functions let a fragment create a binding
 * holder with a factory or binder lambda.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first read and drops the binding when the view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        // A cached binding returns at once, so the lifecycle observer is registered only on a
        // cache miss, once per binding created.
        binding?.let { return it }
        // getViewLifecycleOwner throws while the fragment has no view, so the first read must come
        // between onCreateView and onDestroyView.
        val owner = fragment.viewLifecycleOwner
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                binding = null
            }
        })
        // The binding is built from thisRef's view and cached before it is returned.
        return viewBindingFactory(thisRef.requireView()).also { binding = it }
    }
}

fun <T : ViewBinding> Fragment.viewBinding(
    viewBindingFactory: (View) -> T
) = FragmentViewBindingDelegate(this, viewBindingFactory)

fun <T : ViewBinding> Fragment.viewBindingWithBinder(
    binder: (View) -> T
) = FragmentAutoClearedValueBinding(binder)

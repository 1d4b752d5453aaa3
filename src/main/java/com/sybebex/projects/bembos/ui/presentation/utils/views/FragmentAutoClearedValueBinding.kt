package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that builds the binding lazily from the fragment's view. It drops the binding
 * when the fragment's view lifecycle reaches onDestroy.
 */
class FragmentAutoClearedValueBinding<T: ViewBinding> (val binder: (view: View) -> T) : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {

    private var value: T? = null

    override fun onDestroy(owner: LifecycleOwner) {
        value = null
    }

    /**
     * Binds on the first read and again after each clear; requireView() throws when the fragment
     * has no view.
     */
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val result = value

        if (result != null) return result
        return binder(thisRef.requireView()).also {
            setValue(thisRef, it)
        }
    }

    // Re-registers the observer on the fragment view lifecycle so the binding is cleared on view destroy
    private fun setValue(fragment: Fragment, value: T) {
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        this.value = value
        fragment.viewLifecycleOwner.lifecycle.addObserver(this)
    }

}

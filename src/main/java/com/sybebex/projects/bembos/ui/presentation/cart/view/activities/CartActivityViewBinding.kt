/*
 * Produces the cart screen's view binding on demand: each invocation inflates a new
 * ActivityCartBinding from the activity's layout inflater.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.sybebex.projects.bembos.databinding.ActivityCartBinding

internal class CartActivityViewBinding(
    private val activity: AppCompatActivity
) : () -> ViewBinding {
    override fun invoke(): ViewBinding = ActivityCartBinding.inflate(activity.layoutInflater)
}

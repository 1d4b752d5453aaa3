/*
 * Supplies a function that builds the product detail view binding from the given activity's layout
 * inflater.
 */
package com.sybebex.projects.bembos.ui.presentation.product.view.activities

import androidx.appcompat.app.AppCompatActivity

import com.sybebex.projects.bembos.databinding.ActivityProductDetailBinding

internal class ProductDetailBindingInflater(private val activity: AppCompatActivity) :
    Function0<ActivityProductDetailBinding> {
    override fun invoke(): ActivityProductDetailBinding {
        // Each call inflates a new binding with no parent view attached.
        return ActivityProductDetailBinding.inflate(activity.layoutInflater)
    }
}

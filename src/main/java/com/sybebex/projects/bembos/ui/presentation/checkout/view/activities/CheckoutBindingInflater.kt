/*
 * Builds a fresh ActivityCheckoutBinding from the activity's LayoutInflater on every call, exposed
 * as a no-argument function so inflation can be deferred to the caller.
 */
package com.sybebex.projects.bembos.ui.presentation.checkout.view.activities

import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.sybebex.projects.bembos.databinding.ActivityCheckoutBinding

class CheckoutBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding  {
    override fun invoke(): ViewBinding {
        val inflater: LayoutInflater = activity.layoutInflater
        return ActivityCheckoutBinding.inflate(inflater)
    }
}

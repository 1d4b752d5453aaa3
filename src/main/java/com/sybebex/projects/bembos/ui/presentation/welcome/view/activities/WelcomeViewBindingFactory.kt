/*
 * Supplies a function object that inflates the welcome screen's view binding with the given
 * activity's layout inflater. Each invoke creates a new binding.
 */
package com.sybebex.projects.bembos.ui.presentation.welcome.view.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

import com.sybebex.projects.bembos.databinding.ActivityWelcomeBinding

class WelcomeViewBindingFactory(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding {
        val inflater = activity.layoutInflater
        return ActivityWelcomeBinding.inflate(inflater)
    }
}

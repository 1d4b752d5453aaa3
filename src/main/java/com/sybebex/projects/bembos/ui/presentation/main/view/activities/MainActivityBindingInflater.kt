/*
 * Inflates a fresh ActivityMainBinding from the activity's layout inflater on every call and
 * returns it as a plain ViewBinding.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.sybebex.projects.bembos.databinding.ActivityMainBinding

class MainActivityBindingInflater(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding = ActivityMainBinding.inflate(activity.layoutInflater)
}

/*
 * Small extensions: checks that fragments are attached to an activity, opening this app's system
 * settings page, decimal rounding and first-letter capitalisation.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.sybebex.projects.bembos.ui.presentation.utils.views.BaseFragment
import com.sybebex.projects.bembos.ui.presentation.utils.views.superbottomsheet.SuperBottomSheetFragment
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * This is true only while the fragment is attached and has an activity, so check it before
 * touching views from callbacks that may arrive later.
 */
fun BaseFragment.isSafeUI(): Boolean {
    return isAdded && activity != null
}

fun SuperBottomSheetFragment.isSafeUI(): Boolean {
    return isAdded && activity != null
}

fun Context.openAppSystemSettings() {
    startActivity(Intent().apply {
        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        data = Uri.fromParts("package", packageName, null)
    })
}

fun Double.roundTo(numFractionDigits: Int): Double {
    val factor = 10.0.pow(numFractionDigits.toDouble())
    // For example, 3.14159.roundTo(2) uses factor 100, rounds 314.159 to 314 and returns 3.14.
    return (this * factor).roundToInt() / factor
}

fun String.capitalizeFirstLetter(): String {
    // Empty strings and strings not starting with a lowercase letter are returned unchanged.
    return if (isNotEmpty() && this[0].isLowerCase()) {
        this[0].uppercaseChar() + substring(1)
    } else {
        this
    }
}

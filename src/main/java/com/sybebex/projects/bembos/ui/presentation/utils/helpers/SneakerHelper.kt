/*
 * Shows styled notification banners with the Sneaker library for success, error and info messages.
 * Each public method builds one Sneaker chain on an Activity, Fragment or ViewGroup. The chain
 * sets the title, icon and message with a text colour, wraps the height to its content and applies
 * the shared duration. It swaps in the din1451 font when that font loads, and it ends with sneak,
 * which receives the background colour. Success banners use colorAccent, error banners colorRed,
 * and info banners black text on colorAccentLight.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import com.irozon.sneaker.Sneaker
import com.sybebex.projects.bembos.BembosApp
import com.sybebex.projects.bembos.R

object SneakerHelper {
    /**
     * Passed to setDuration in every banner below, so all banners share one display time.
     */
    private const val DURATION = 2400

    private object DEFAULT {
        const val ID = 0
        val ICON = R.mipmap.ic_launcher_foreground
        val COLOR = R.color.red
    }

    private object SUCCESS {
        const val ID = 1
        const val ICON = com.irozon.sneaker.R.drawable.ic_success
        val COLOR = R.color.colorAccent
    }

    private object ERROR {
        const val ID = 2
        const val ICON = com.irozon.sneaker.R.drawable.ic_error
        val COLOR = R.color.red
    }

    private fun createView(context: Context, viewSneaker: ViewGroup, title: String, message: String, type: Int, round: Boolean = false): View {
        val rootView = if (!round) {
            LayoutInflater.from(context).inflate(
                R.layout.custom_sneaker,
                viewSneaker,
                false
            )
        } else {
            LayoutInflater.from(context).inflate(
                R.layout.custom_sneaker_round,
                viewSneaker,
                false
            )
        }
        val contentLL: LinearLayout = rootView.findViewById(R.id.contentSneakerLL)
        val iconSneakerIV: ImageView = rootView.findViewById(R.id.iconSneakerIV)
        val titleSneakerTV: TextView = rootView.findViewById(R.id.titleSneakerTV)
        val messageSneakerTV: TextView = rootView.findViewById(R.id.messageSneakerTV)
        titleSneakerTV.text = title
        messageSneakerTV.text = message
        when(type) {
            SUCCESS.ID -> {
                contentLL.setBackgroundColor(ContextCompat.getColor(context, SUCCESS.COLOR))
                iconSneakerIV.setImageResource(SUCCESS.ICON)
            }
            ERROR.ID -> {
                contentLL.setBackgroundColor(ContextCompat.getColor(context, ERROR.COLOR))
                iconSneakerIV.setImageResource(ERROR.ICON)
            }
            else -> {
                contentLL.setBackgroundColor(ContextCompat.getColor(context, DEFAULT.COLOR))
                iconSneakerIV.setImageResource(DEFAULT.ICON)
            }
        }
        return rootView
    }

    /**
     * Success banner attached to the activity, with white text on colorAccent; the font is loaded
     * from the activity.
     */
    fun success(
        context: Context,
        activity: Activity,
        title: String,
        message: String
    ) {
        Sneaker.with(activity)
            .setTitle(title, android.R.color.white)
            .setIcon(com.irozon.sneaker.R.drawable.ic_success, android.R.color.white, false)
            .setMessage(message, android.R.color.white)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setDuration(DURATION)
            .apply {
                val typeFace = ResourcesCompat.getFont(activity, R.font.din1451)
                // getFont may return null, in which case the let skips setTypeface and the banner
                // keeps the library's default font instead of failing.
                typeFace?.let {
                    setTypeface(it)
                }
            }
            .sneak(R.color.colorAccent)
    }

    /**
     * Unlike the other success overloads, this one sets neither a corner radius nor the custom
     * font, and it takes its title from BembosApp.instance rather than from the activity.
     */
    fun success(activity: Activity, message: String) {
        Sneaker.with(activity)
            .setTitle(BembosApp.instance.getString(R.string.success_title), android.R.color.white)
            .setIcon(com.irozon.sneaker.R.drawable.ic_success, android.R.color.white, false)
            .setMessage(message, android.R.color.white)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setDuration(DURATION)
            .sneak(R.color.colorAccent)
    }

    /**
     * Fragment variant with 5-unit rounded corners. requireActivity in the font step throws
     * IllegalStateException if the fragment is not attached to an activity, so call this only
     * while the fragment is attached.
     */
    fun success(fragment: Fragment, message: String) {
        Sneaker.with(fragment)
            .setTitle(BembosApp.instance.getString(R.string.success_title), android.R.color.white)
            .setCornerRadius(5, 5)
            .setIcon(com.irozon.sneaker.R.drawable.ic_success, android.R.color.white, false)
            .setMessage(message, android.R.color.white)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setDuration(DURATION)
            .apply {
                val typeFace = ResourcesCompat.getFont(fragment.requireActivity(), R.font.din1451)
                typeFace?.let {
                    setTypeface(it)
                }
            }
            .sneak(R.color.colorAccent)
    }

    /**
     * ViewGroup variant with rounded corners; the banner attaches to the given view group, and the
     * font is resolved from the view group's context.
     */
    fun success(viewGroup: ViewGroup, message: String) {
        Sneaker.with(viewGroup)
            .setTitle(BembosApp.instance.getString(R.string.success_title), android.R.color.white)
            .setCornerRadius(5, 5)
            .setIcon(com.irozon.sneaker.R.drawable.ic_success, android.R.color.white, false)
            .setMessage(message, android.R.color.white)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setDuration(DURATION)
            .apply {
                val typeFace = ResourcesCompat.getFont(viewGroup.context, R.font.din1451)
                typeFace?.let {
                    setTypeface(it)
                }
            }
            .sneak(R.color.colorAccent)
    }

    /**
     * Kotlin evaluates the default title from the error_title string at each call that omits it;
     * the banner shows the error icon on colorRed.
     */
    fun error(viewGroup: ViewGroup, message: String, title: String = BembosApp.instance.getString(R.string.error_title)) {
        Sneaker.with(viewGroup)
            .setTitle(title, android.R.color.white)
            .setCornerRadius(5, 5)
            .setIcon(com.irozon.sneaker.R.drawable.ic_error, android.R.color.white, false)
            .setMessage(message, android.R.color.white)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setDuration(DURATION)
            .apply {
                val typeFace = ResourcesCompat.getFont(viewGroup.context, R.font.din1451)
                typeFace?.let {
                    setTypeface(it)
                }
            }
            .sneak(R.color.colorRed)
    }

    /**
     * Activity counterpart of the error banner above, with the same rounded corners, icon, colour
     * and font handling.
     */
    fun error(activity: Activity, message: String, title: String = BembosApp.instance.getString(R.string.error_title)) {
        Sneaker.with(activity)
            .setTitle(title, android.R.color.white)
            .setCornerRadius(5, 5)
            .setIcon(com.irozon.sneaker.R.drawable.ic_error, android.R.color.white, false)
            .setMessage(message, android.R.color.white)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .setDuration(DURATION)
            .apply {
                val typeFace = ResourcesCompat.getFont(activity, R.font.din1451)
                typeFace?.let {
                    setTypeface(it)
                }
            }
            .sneak(R.color.colorRed)
    }

    /**
     * Info banner without a title. The message gets a newline on each side, so "Closed" is shown
     * as three lines with the text in the middle. autoHide is forwarded to Sneaker's autoHide, and
     * the shared DURATION applies when it is true.
     */
    fun info(
        viewGroup: ViewGroup,
        message: String,
        autoHide: Boolean = true
    ) {
        Sneaker.with(viewGroup)
            .setCornerRadius(5, 5)
            .setIcon(R.drawable.ic_warning, R.color.black, false)
            .setMessage("\n" + message + "\n", R.color.black)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .autoHide(autoHide)
            .setDuration(DURATION)
            .apply {
                val typeFace = ResourcesCompat.getFont(viewGroup.context, R.font.din1451)
                typeFace?.let {
                    setTypeface(it)
                }
            }
            .sneak(R.color.colorAccentLight)
    }

    /**
     * Activity info banner with a black title and message on colorAccentLight, without padding
     * newlines or rounded corners. Because title comes before message in the parameter list,
     * callers that skip the title must pass message by name.
     */
    fun info(activity: Activity, title: String = "", message: String, autoHide: Boolean = true) {
        Sneaker.with(activity)
            .setTitle(title, R.color.black)
            .setIcon(R.drawable.ic_warning, R.color.black, false)
            .setMessage(message, R.color.black)
            .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
            .autoHide(autoHide)
            .setDuration(DURATION)
            .apply {
                val typeFace = ResourcesCompat.getFont(activity, R.font.din1451)
                typeFace?.let {
                    setTypeface(it)
                }
            }
            .sneak(R.color.colorAccentLight)
    }

}

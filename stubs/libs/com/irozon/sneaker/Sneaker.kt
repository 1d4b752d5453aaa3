// Stand-in for the unserved Sneaker library: a coloured banner (icon, title, message) laid over the top of a screen, hidden on tap or after a delay.
package com.irozon.sneaker

import android.app.Activity
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class Sneaker private constructor(private val parent: ViewGroup) {
    private val context: Context = parent.context
    private var title: String = ""
    private var titleColor = android.R.color.white
    private var message: String = ""
    private var messageColor = android.R.color.white
    private var icon = 0
    private var iconTint = android.R.color.white
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var duration = 3000
    private var radius = 0
    private var margin = 0
    private var autoHide = true
    private var typeface: Typeface? = null

    fun setTitle(title: String, color: Int) = apply { this.title = title; titleColor = color }

    fun setMessage(message: String, color: Int) = apply { this.message = message; messageColor = color }

    /** [isCircular] is accepted; the icon is always drawn as is. */
    fun setIcon(icon: Int, tint: Int, isCircular: Boolean) = apply { this.icon = icon; iconTint = tint }

    fun setHeight(height: Int) = apply { this.height = height }

    fun setDuration(duration: Int) = apply { this.duration = duration }

    /** Corner radius and outer margin, in dp. */
    fun setCornerRadius(radius: Int, margin: Int) = apply { this.radius = radius; this.margin = margin }

    fun autoHide(autoHide: Boolean) = apply { this.autoHide = autoHide }

    fun setTypeface(typeface: Typeface) = apply { this.typeface = typeface }

    fun sneak(backgroundColor: Int) {
        val density = context.resources.displayMetrics.density
        val pad = (12 * density).toInt()
        parent.findViewWithTag<View>(TAG)?.let { parent.removeView(it) }
        val banner = LinearLayout(context).apply {
            tag = TAG
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, pad, pad, pad)
            elevation = 8 * density
            background = GradientDrawable().apply {
                setColor(ContextCompat.getColor(context, backgroundColor))
                cornerRadius = radius * density
            }
        }
        if (icon != 0) banner.addView(ImageView(context).apply {
            setImageResource(icon)
            setColorFilter(ContextCompat.getColor(context, iconTint), PorterDuff.Mode.SRC_IN)
            setPadding(0, 0, pad, 0)
        })
        val texts = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (title.isNotEmpty()) texts.addView(label(title, titleColor, Typeface.BOLD))
        texts.addView(label(message, messageColor, Typeface.NORMAL))
        banner.addView(texts)
        val m = (margin * density).toInt()
        val params = if (parent is FrameLayout) FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP)
        else ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        params.setMargins(m, m, m, m)
        parent.addView(banner, if (parent is LinearLayout) 0 else -1, params)
        val hide = Runnable { parent.removeView(banner) }
        banner.setOnClickListener { hide.run() }
        if (autoHide) banner.postDelayed(hide, duration.toLong())
    }

    private fun label(value: String, color: Int, style: Int) = TextView(context).apply {
        text = value
        setTextColor(ContextCompat.getColor(context, color))
        setTypeface(this@Sneaker.typeface, style)
    }

    companion object {
        private const val TAG = "sneaker"

        fun with(activity: Activity) = Sneaker(activity.findViewById<View>(android.R.id.content) as ViewGroup)

        fun with(fragment: Fragment) = with(fragment.requireActivity())

        fun with(viewGroup: ViewGroup) = Sneaker(viewGroup)
    }
}

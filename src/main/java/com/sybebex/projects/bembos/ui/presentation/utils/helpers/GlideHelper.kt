/*
 * Builds the pieces of a Glide image load. These are request options with full disk caching and
 * optional placeholder and error drawables, an optional cross-fade transition, and a shimmer
 * drawable to use as a loading placeholder. loadImage combines a URL, a target view, the options
 * and the transition into one request.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerDrawable

object GlideHelper {

    const val THUMBNAIL = 0.25f

    /**
     * A new drawable is returned on each call, and all of them are driven by the one shared
     * shimmer configuration below.
     */
    fun getShimmerPlaceholder(): Drawable {
        val shimmerDrawable = ShimmerDrawable().apply {
            setShimmer(shimmer)
        }
        return shimmerDrawable
    }

    fun getRequestOptions(@DrawableRes placeholder: Int? = null, @DrawableRes error: Int? = null): RequestOptions {
        // Each option call's result is reassigned, so placeholder and error are set only when
        // their resource IDs are non-null.
        var requestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
        placeholder?.let {
            requestOptions = requestOptions.placeholder(placeholder)
        }
        error?.let {
            requestOptions = requestOptions.error(error)
        }
        return requestOptions
    }

    fun loadImage(context: Context, url: String, imageView: ImageView, requestOptions: RequestOptions, transition: TransitionOptions<*, in Drawable>? = null) {
        // The transition is added only when one is given; otherwise the request is built the same
        // way without it.
        transition?.let {
            Glide.with(context)
                .load(url)
                .transition(it)
                .apply(requestOptions)
                .into(imageView)
        } ?: run {
            Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView)
        }
    }

    fun getCrossTransition(): DrawableTransitionOptions {
        // Enabling cross-fade also fades the placeholder out while the loaded image fades in.
        return DrawableTransitionOptions.withCrossFade(DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build())
    }

    /**
     * This is an alpha-based shimmer that sweeps left to right over 1800 ms and starts
     * automatically.
     */
    private val shimmer = Shimmer.AlphaHighlightBuilder()
        .setDuration(1800)
        .setBaseAlpha(0.7f)
        .setHighlightAlpha(0.6f)
        .setDirection(Shimmer.Direction.LEFT_TO_RIGHT)
        .setAutoStart(true)
        .build()
}

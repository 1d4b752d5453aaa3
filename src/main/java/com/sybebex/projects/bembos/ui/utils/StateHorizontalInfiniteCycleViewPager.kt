/*
 * Extends an infinite-cycle horizontal view pager with a list state of loading, empty, error or
 * normal. Each assignment to state stores the old value in previousState and then calls
 * changeStateHandler, so a listener can react to the transition.
 */
package com.sybebex.projects.bembos.ui.utils

import android.content.Context
import android.util.AttributeSet
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.data.datasource.db.entities.ProductEntity

class StateHorizontalInfiniteCycleViewPager : HorizontalInfiniteCycleViewPager {
    var changeStateHandler: ((LIST_STATE) -> Unit)? = null

    /**
     * Enum constants are singletons, so list and error written on a constant are shared by every
     * instance of this view.
     */
    enum class LIST_STATE(
            var list: List<ProductEntity> = listOf(),
            var error: String = ""
    ) {
        LOADING,
        EMPTY,
        ERROR,
        NORMAL
    }

    var dataSet: List<ProductEntity> = listOf()
    var error = ""

    var isLoading = true

    var previousState: LIST_STATE = LIST_STATE.LOADING
        private set
    var state: LIST_STATE = LIST_STATE.LOADING
        set(value) {
            previousState = field
            field = value
            // The handler runs even when the new state equals the old one.
            changeStateHandler?.invoke(value)
        }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Clears the list and error on the current constant, LOADING at construction, and loads the
     * default error text into this view's error field.
     */
    private fun init(context: Context) {
        state.list = listOf()
        state.error = ""
        error = context.getString(R.string.message_error_unexpected)
    }
}

/*
 * Adds a loading, empty, error or normal list state to a RecyclerView. Setting state saves the
 * previous value in previousState and then notifies changeStateHandler, even if the value is
 * unchanged.
 */
package com.sybebex.projects.bembos.ui.utils

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.sybebex.projects.bembos.R

class StateRecyclerView : RecyclerView {
    var changeStateHandler: ((LIST_STATE) -> Unit)? = null

    /**
     * These constants are singletons, so list and error stored on them are shared by every
     * instance of this view.
     */
    enum class LIST_STATE(
            var list: List<ItemGroupie<*>> = listOf(),
            var error: String = ""
    ) {
        LOADING,
        EMPTY,
        ERROR,
        NORMAL
    }

    var dataSet: List<ItemGroupie<*>> = listOf()
    var data: List<Any> = listOf()
    var error = ""

    var isLoading = true

    var previousState: LIST_STATE = LIST_STATE.LOADING
        private set
    var state: LIST_STATE = LIST_STATE.LOADING
        set(value) {
            previousState = field
            field = value
            changeStateHandler?.invoke(value)
        }

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    /**
     * Each of the three constructors delegates to super and then calls init.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Property initializers run before a secondary constructor body, so state is already LOADING
     * here, and the list and error on that shared constant are reset.
     */
    private fun init(context: Context) {
        state.list = listOf()
        state.error = ""
        error = context.getString(R.string.message_error_unexpected)
    }
}

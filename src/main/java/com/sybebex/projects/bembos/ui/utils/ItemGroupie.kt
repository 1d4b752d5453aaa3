package com.sybebex.projects.bembos.ui.utils

import androidx.annotation.LayoutRes
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item

/**
 * A Groupie row showing one item. doTap passes that item and the row position to tapAction, which
 * the add*Listener helpers in Extensions.kt set.
 */
abstract class ItemGroupie<T>(@LayoutRes private val layout: Int, private val data: T) : Item() {

    var tapAction: ((T, Int) -> Unit)? = null

    override fun getLayout(): Int = layout

    fun doTap(position: Int) {
        tapAction?.invoke(data, position)
    }
}

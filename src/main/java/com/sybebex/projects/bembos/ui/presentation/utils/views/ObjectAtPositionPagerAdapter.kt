/*
 * Records the object built for each position in instantiateItem and drops it in destroyItem. Both
 * overrides are final, so the record cannot go out of step with the items the pager holds.
 * Subclasses implement the *Object variants instead.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.views

import android.util.SparseArray
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import com.sybebex.projects.bembos.ui.presentation.utils.interfaces.ObjectAtPositionInterface

/**
 * PagerAdapter that remembers the object built for each live position, so the pager can ask for
 * it (see WrapContentViewPager).
 */
abstract class ObjectAtPositionPagerAdapter : PagerAdapter(), ObjectAtPositionInterface {
    private val objects = SparseArray<Any>()

    final override fun instantiateItem(container: ViewGroup, position: Int): Any =
        instantiateItemObject(container, position).also { objects.put(position, it) }

    final override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        objects.remove(position)
        destroyItemObject(container, position, obj)
    }

    /**
     * Returns null for a position that has not been built or has already been destroyed.
     */
    override fun getObjectAtPosition(position: Int): Any? = objects.get(position)

    abstract fun instantiateItemObject(container: ViewGroup, position: Int): Any

    abstract fun destroyItemObject(container: ViewGroup?, position: Int, obj: Any?)
}

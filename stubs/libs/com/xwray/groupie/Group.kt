// Stand-in for the unserved Groupie library: a group is one item or a section of groups, seen as a flat list of items.
package com.xwray.groupie

interface Group {
    val itemCount: Int
    fun getItem(position: Int): Item<*>
}

/** Receives the items to rebind (empty: only the structure changed). */
internal typealias GroupObserver = (List<Item<*>>) -> Unit

internal fun Group.items(): List<Item<*>> = List(itemCount) { getItem(it) }

internal fun <G : Group> G.observedBy(observer: GroupObserver?): G = apply {
    when (this) {
        is Item<*> -> groupObserver = observer
        is Section -> groupObserver = observer
    }
}

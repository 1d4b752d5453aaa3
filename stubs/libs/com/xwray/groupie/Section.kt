// Stand-in for the unserved Groupie library: an optional header plus child groups; changes go up to its adapter.
package com.xwray.groupie

open class Section : Group {
    internal var groupObserver: GroupObserver? = null
    private val children = ArrayList<Group>()
    private var header: Group? = null
    private var hideWhenEmpty = false
    private val forward: GroupObserver = { groupObserver?.invoke(it) }

    private fun groups(): List<Group> = listOfNotNull(header) + children

    private fun flat(): List<Item<*>> {
        val body = children.flatMap { it.items() }
        if (hideWhenEmpty && body.isEmpty()) return emptyList()
        return (header?.items() ?: emptyList()) + body
    }

    private fun changed() {
        groupObserver?.invoke(emptyList())
    }

    override val itemCount: Int get() = flat().size

    override fun getItem(position: Int): Item<*> = flat()[position]

    fun add(group: Group) {
        children.add(group.observedBy(forward))
        changed()
    }

    fun add(position: Int, group: Group) {
        children.add(position, group.observedBy(forward))
        changed()
    }

    fun addAll(groups: Collection<Group>) {
        groups.forEach { children.add(it.observedBy(forward)) }
        changed()
    }

    /**
     * Drops the old children, adds the new ones and reports only a change of structure, unlike
     * Groupie, which compares the old and new groups with DiffUtil and sends the finer changes.
     */
    fun update(groups: Collection<Group>) {
        children.forEach { it.observedBy(null) }
        children.clear()
        addAll(groups)
    }

    fun clear() {
        children.forEach { it.observedBy(null) }
        children.clear()
        changed()
    }

    fun remove(group: Group) {
        if (children.remove(group)) group.observedBy(null)
        changed()
    }

    /** The header (when set) is group 0, then the children. */
    fun getGroup(position: Int): Group = groups()[position]

    fun getPosition(group: Group): Int = groups().indexOf(group)

    fun setHeader(group: Group) {
        header?.observedBy(null)
        header = group.observedBy(forward)
        changed()
    }

    fun removeHeader() {
        header?.observedBy(null)
        header = null
        changed()
    }

    fun setHideWhenEmpty(hide: Boolean) {
        hideWhenEmpty = hide
        changed()
    }

    /** Rebinds every item of this section. */
    fun notifyChanged() {
        groupObserver?.invoke(flat())
    }

    fun notifyItemChanged(position: Int) {
        groupObserver?.invoke(listOf(getItem(position)))
    }
}

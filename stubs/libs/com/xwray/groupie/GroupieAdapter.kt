// Stand-in for the unserved Groupie library: the group adapter with the plain view holder.
package com.xwray.groupie

open class GroupieAdapter : GroupAdapter<GroupieViewHolder>()

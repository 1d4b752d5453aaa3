// Stand-in for the unserved Groupie library (Kotlin extensions): an item bound with the extensions' view holder.
package com.xwray.groupie.kotlinandroidextensions

abstract class Item : com.xwray.groupie.Item<GroupieViewHolder>()

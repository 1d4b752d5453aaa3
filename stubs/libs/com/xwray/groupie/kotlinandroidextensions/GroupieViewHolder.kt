// Stand-in for the unserved Groupie library (Kotlin extensions): the view holder every adapter creates.
package com.xwray.groupie.kotlinandroidextensions

import android.view.View

open class GroupieViewHolder(itemView: View) : com.xwray.groupie.GroupieViewHolder(itemView)

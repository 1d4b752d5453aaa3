// Stand-in for the unserved ExpandableSelectionView library: inflates a layout into a parent without attaching it.
package com.ashraf007.expandableselectionview.extension

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

fun ViewGroup.inflate(@LayoutRes layout: Int): View = LayoutInflater.from(context).inflate(layout, this, false)

// Stand-in for the unserved ExpandableSelectionView library: its icons, mapped to platform drawables.
package com.ashraf007.expandableselectionview

object R {
    object drawable {
        const val ic_selected = android.R.drawable.checkbox_on_background
        const val ic_expanded_arrow = android.R.drawable.arrow_up_float
        const val ic_collapsed_arrow = android.R.drawable.arrow_down_float
    }
}

// Stand-in for the unserved BubbleLayout library: a frame holding its children (drawn with the layout's own background).
package com.daasuu.bl

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class BubbleLayout(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

// Stand-in for the unserved AVLoadingIndicatorView library: the platform's indeterminate spinner.
package com.wang.avi

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class AVLoadingIndicatorView(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)

// Stand-in for the unserved RoundedImageView library: a plain image view (its corner attributes are not available here).
package com.rishabhharit.roundedimageview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundedImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)

// Stand-in for the unserved GifView library: a plain image view (no GIF is set on it by the app).
package com.cunoraz.gifview.library

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class GifView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)

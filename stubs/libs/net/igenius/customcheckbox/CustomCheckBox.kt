// Stand-in for the unserved CustomCheckBox library: the platform check box with the animated-setter overload.
package net.igenius.customcheckbox

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

class CustomCheckBox(context: Context, attrs: AttributeSet? = null) : AppCompatCheckBox(context, attrs) {
    fun setChecked(checked: Boolean, animate: Boolean) {
        isChecked = checked
    }
}

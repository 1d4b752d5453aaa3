// Stand-in for the unserved Sneaker library: its banner icons, mapped to platform drawables (compile-time constants).
package com.irozon.sneaker

object R {
    object drawable {
        const val ic_success = android.R.drawable.checkbox_on_background
        const val ic_error = android.R.drawable.ic_dialog_alert
    }
}

// Stand-in for the unserved VisaNet payment SDK: typed access to the input method service.
package lib.visanet.com.pe.visanetlib.util

import android.view.inputmethod.InputMethodManager

object VisaNetUtil {
    @JvmStatic
    fun instanceOfInputMethodManager(service: Any?): InputMethodManager = service as InputMethodManager
}

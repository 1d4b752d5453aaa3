/*
 * Request codes are grouped by the kind of component that uses them, with activities in the
 * 10000s, fragments in the 20000s and dialogs in the 30000s, so codes cannot collide across
 * groups.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

object RequestCodeHelper {

    object Activity {
        const val REQUEST_CODE_WELCOME = 10001
        const val REQUEST_CODE_DETAIL_PRODUCT = 10002
    }

    object Fragment {

        const val REQUEST_CODE_PRODUCT_ADDED = 20001
        const val REQUEST_CODE_LOGOUT_OUT = 20002
    }

    object Dialog {

        const val REQUEST_CODE_CONFIRM_ADDRESS = 30001
        const val REQUEST_CODE_ADDRESS_CREATE = 30002
        const val REQUEST_CODE_DIALOG_PAYMENT_METHOD = 30003
        const val REQUEST_CODE_DIALOG_SHIPPING_METHOD = 30004
        const val REQUEST_CODE_DIALOG_BANNER = 30005
    }

}

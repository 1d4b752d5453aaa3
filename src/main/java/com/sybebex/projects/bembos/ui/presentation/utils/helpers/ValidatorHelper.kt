/*
 * Collects validation and device checks. It tests whether a delivery method is fully set up from
 * stored preferences, whether an email looks valid, which mobile services the device offers and
 * whether it is a Huawei device. hasShippingMethod reads PreferencesUtil on every call, so it
 * reflects the latest stored store, address and login state.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.content.Context
import android.os.Build

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.huawei.hms.api.HuaweiApiAvailability
import com.jaredrummler.android.device.DeviceName
import com.sybebex.projects.bembos.data.PreferencesUtil

import java.util.regex.Pattern

import timber.log.Timber

object ValidatorHelper {
    const val minAmountGeneral = 12.9f
    const val PROMOTION_OTHER_CHANNEL_URL_KEY = "promociones-por-otros-canales"

    private val VALID_EMAIL_ADDRESS_REGEX: Pattern =
        Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}\$", Pattern.CASE_INSENSITIVE)

    private const val MANUFACTURER_HUAWEI = "huawei"

    const val ERROR_CODE_TOKEN_INVALID = 501
    const val ERROR_CODE_CUSTOMER_NOT_EXIST = 102
    const val ERROR_CODE_QUOTE_NOT_EXIST = 1002

    /**
     * True only when a method code is stored and that method's own data is present. Store pickup
     * needs a store code, and store order also needs a customer type code. Table-rate delivery
     * needs an address id other than -1, or a store code for a guest; unknown codes give false.
     */
    fun hasShippingMethod(): Boolean{
        val isShippingSetted: Boolean
        val shippingMethodCode = PreferencesUtil.getCustomerShippingMethodCode()

        val hasShippingMethod = shippingMethodCode != ""
        if(hasShippingMethod){
            isShippingSetted = when(shippingMethodCode){
                "storepickup_storepickup" -> PreferencesUtil.getCurrentStoreCode() != ""
                "storeorder_storeorder" -> PreferencesUtil.getCurrentStoreCode() != "" && PreferencesUtil.getCustomerTypeShippingMethodCode() != ""
                "tablerate_bestway" -> (PreferencesUtil.getCurrentAddressId() != -1 || (!PreferencesUtil.isLogged() && PreferencesUtil.getCurrentStoreCode() != "")) .also {
                    Timber.tag("ValidatorHelper").v("hasShippingMethod: getCurrentAddressId: ${PreferencesUtil.getCurrentAddressId()}")
                }
                else -> false
            }
        }else isShippingSetted = false

        Timber.tag("ValidatorHelper").v("hasShippingMethod: $hasShippingMethod - isShippingSetted: $isShippingSetted")

        return hasShippingMethod && isShippingSetted
    }

    /**
     * The pattern is anchored at both ends, so find() has to match the whole string. The domain
     * must end in a dot followed by 2 to 6 letters, in any case.
     */
    fun isValidEmail(email: String): Boolean = VALID_EMAIL_ADDRESS_REGEX.matcher(email).find()

    fun isHuaweiMobileServicesAvailable(context: Context): Boolean =
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == ConnectionResult.SUCCESS

    fun isGooglePlayServicesAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS

    fun isHuawei(): Boolean {
        // The marketing device name and the build manufacturer are joined, so a match in either
        // one counts.
        val currentManufacturer = DeviceName.getDeviceName() + Build.MANUFACTURER
        Timber.tag("currentManufacturer").v(currentManufacturer)
        return currentManufacturer.contains(MANUFACTURER_HUAWEI, ignoreCase = true)
    }
}

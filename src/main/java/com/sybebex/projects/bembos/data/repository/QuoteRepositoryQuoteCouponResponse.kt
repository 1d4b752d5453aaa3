package com.sybebex.projects.bembos.data.repository

import com.sybebex.projects.bembos.config.ConfigApp
import com.sybebex.projects.bembos.data.PreferencesUtil
import com.sybebex.projects.bembos.data.network.response.BaseSessionResponse
import com.sybebex.projects.bembos.ui.presentation.utils.helpers.ValidatorHelper
import retrofit2.Response

/**
 * Function to apply a coupon to the cart, or to remove it when it is already applied
 * @param couponCode coupon to be used
 * @param isApplied check if the coupon is currently applied
 */
internal suspend fun QuoteRepository.quoteCouponResponse(
    couponCode : String,
    isApplied : Boolean
): Response<BaseSessionResponse> {
    val request = HashMap<String, Any?>()
    request["language"] = ConfigApp.instance.language
    request["coupon_code"] = couponCode
    // The device is "huawei" only when ValidatorHelper.isHuawei() is true, otherwise "android".
    request["device"] = if(!ValidatorHelper.isHuawei()) "android" else "huawei"

    if(PreferencesUtil.sessionToken != ""){
        request["session_token"] = PreferencesUtil.sessionToken
    }

    // isApplied chooses the endpoint: false applies the coupon and true removes it. Both receive
    // the same map, including coupon_code.
    return if (!isApplied){
        api.quoteApplyRule(ConfigApp.instance.environment.api_key,request)
    }else{
        api.quoteDisapplyRule(ConfigApp.instance.environment.api_key,request)
    }
}

// Stand-in for the unserved HMS push SDK: without HMS there is no push token, so getToken fails.
package com.huawei.hms.aaid

import android.content.Context
import com.huawei.hms.common.ApiException

class HmsInstanceId private constructor() {
    fun getToken(appId: String?, scope: String?): String = throw ApiException(1)

    companion object {
        fun getInstance(context: Context) = HmsInstanceId()
    }
}

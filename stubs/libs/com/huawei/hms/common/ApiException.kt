// Stand-in for the unserved HMS base SDK: a failed HMS call with its status code.
package com.huawei.hms.common

open class ApiException(val statusCode: Int) : Exception("HMS status $statusCode")

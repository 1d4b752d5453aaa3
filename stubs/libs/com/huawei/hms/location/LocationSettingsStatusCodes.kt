// Stand-in for the unserved HMS location SDK: status code of a settings failure.
package com.huawei.hms.location

object LocationSettingsStatusCodes {
    const val RESOLUTION_REQUIRED = 6
}

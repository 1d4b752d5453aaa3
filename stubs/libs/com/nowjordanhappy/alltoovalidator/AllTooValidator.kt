// Stand-in for the unserved AllTooValidator library: one rule on a string, with the message resource shown when it fails.
package com.nowjordanhappy.alltoovalidator

abstract class AllTooValidator(val errorMessageResId: Int) {
    abstract fun isValid(value: String): Boolean
}

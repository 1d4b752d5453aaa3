// Stand-in for the unserved AllTooValidator library: the string rules the app builds (not empty, exact, min and max length).
package com.nowjordanhappy.alltoovalidator.validators

import com.nowjordanhappy.alltoovalidator.AllTooValidator

class EmptyValidator(errorMessageResId: Int) : AllTooValidator(errorMessageResId) {
    override fun isValid(value: String) = value.isNotBlank()
}

class EqualsLengthValidator(private val length: Int, errorMessageResId: Int) : AllTooValidator(errorMessageResId) {
    override fun isValid(value: String) = value.length == length
}

class MinLengthValidator(private val min: Int, errorMessageResId: Int) : AllTooValidator(errorMessageResId) {
    override fun isValid(value: String) = value.length >= min
}

class MaxLengthValidator(private val max: Int, errorMessageResId: Int) : AllTooValidator(errorMessageResId) {
    override fun isValid(value: String) = value.length <= max
}

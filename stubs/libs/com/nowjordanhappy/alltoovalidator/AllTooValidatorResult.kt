// Stand-in for the unserved AllTooValidator library: the outcome of a validation.
package com.nowjordanhappy.alltoovalidator

sealed class AllTooValidatorResult<out T> {
    object Success : AllTooValidatorResult<Nothing>()
    class Failure(val errorMessageResId: Int) : AllTooValidatorResult<Nothing>()
}

// Stand-in for the unserved AllTooValidator library: runs the added rules in order; the first one that fails gives the result.
package com.nowjordanhappy.alltoovalidator.validators

import com.nowjordanhappy.alltoovalidator.AllTooValidator
import com.nowjordanhappy.alltoovalidator.AllTooValidatorResult

class StringValidatorBuilder {
    private val validators = ArrayList<AllTooValidator>()

    fun addValidator(validator: AllTooValidator) = apply { validators.add(validator) }

    fun build() = StringValidator(validators.toList())
}

class StringValidator internal constructor(private val validators: List<AllTooValidator>) {
    fun validate(value: String): AllTooValidatorResult<String> =
        validators.firstOrNull { !it.isValid(value) }?.let { AllTooValidatorResult.Failure(it.errorMessageResId) }
            ?: AllTooValidatorResult.Success
}

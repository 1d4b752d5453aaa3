/*
 * Checks a document number string against the rules for its numeric document type id. The when
 * block picks a list of validators for the id. The private extension folds that list into a
 * StringValidatorBuilder. The library's builder then builds a validator and runs it on the data.
 * Each of the three known types starts with the same empty check.
 */
package com.sybebex.projects.bembos.domain.validators

import com.nowjordanhappy.alltoovalidator.AllTooValidator
import com.nowjordanhappy.alltoovalidator.AllTooValidatorResult
import com.nowjordanhappy.alltoovalidator.validators.EmptyValidator
import com.nowjordanhappy.alltoovalidator.validators.EqualsLengthValidator
import com.nowjordanhappy.alltoovalidator.validators.MaxLengthValidator
import com.nowjordanhappy.alltoovalidator.validators.MinLengthValidator
import com.nowjordanhappy.alltoovalidator.validators.StringValidatorBuilder
import com.sybebex.projects.bembos.R
import com.sybebex.projects.bembos.ui.presentation.register.models.DocumentType
import timber.log.Timber

class DocumentNumberValidator {
    fun validate(data: String, documentType: DocumentType): AllTooValidatorResult<String> {
        val emptyDocumentNumberResId = R.string.error_register_empty_document_number
        val validators = mutableListOf<AllTooValidator>()
        // One empty check, created once and added first in every known branch, so an empty number
        // reports the empty-number message.
        val emptyValidator = EmptyValidator(emptyDocumentNumberResId)
        Timber.tag("DocumentNumberValidator").v("validate: ${documentType.id}")
        // Ids 1, 4 and 7 each get their own rule list. Any other id skips validation and returns
        // Failure with the empty-number message, whatever the data holds.
        return when (documentType.id) {
            1 -> {
                val longDniResId = R.string.error_register_invalid_document_number_dni
                validators.apply {
                    add(emptyValidator)
                    add(EqualsLengthValidator(8, longDniResId))
                }.build()
            }
            4 -> {
                val longDocumentNumberResId =
                    R.string.error_register_invalid_document_number_inmigration_card
                validators.apply {
                    add(emptyValidator)
                    // Ids 4 and 7 share the bounds of 9 and 15 and differ only in the error
                    // message.
                    add(MinLengthValidator(9, longDocumentNumberResId))
                    add(MaxLengthValidator(15, longDocumentNumberResId))
                }.build()
            }
            7 -> {
                val longDocumentNumberResId =
                    R.string.error_register_invalid_document_number_passport
                validators.apply {
                    add(emptyValidator)
                    add(MinLengthValidator(9, longDocumentNumberResId))
                    add(MaxLengthValidator(15, longDocumentNumberResId))
                }.build()
            }

            else -> return AllTooValidatorResult.Failure(emptyDocumentNumberResId)
        }.build().validate(data)
    }

    /**
     * Reassigns builder with each addValidator result, so it works whether the library returns the
     * same or a new builder. List order becomes validator order, and an empty list yields a bare
     * builder.
     */
    private fun MutableList<AllTooValidator>.build(): StringValidatorBuilder {
        var builder = StringValidatorBuilder()
        this.forEach { validator ->
            builder = builder.addValidator(validator)
        }
        return builder
    }
}

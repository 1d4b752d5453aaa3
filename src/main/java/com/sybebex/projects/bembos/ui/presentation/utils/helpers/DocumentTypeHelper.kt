/*
 * Sets up the document-number field for the chosen document type. Each type object holds an ID, a
 * display name, a length cap and the allowed characters. changeInputFilterForDocumentNumber reads
 * these to set the field's input type and filters. When the type changes, it can first empty the
 * field through cleanNumberInput.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

import android.text.InputFilter
import android.text.InputType
import com.sybebex.projects.bembos.ui.presentation.register.models.DocumentType
import com.sybebex.projects.bembos.ui.presentation.utils.views.InputEditText
import timber.log.Timber

object DocumentTypeHelper {

    /**
     * Each nested object ties a numeric ID, which the when below matches, to a display name, a
     * maximum length and the characters the input filter keeps.
     */
    object PASSPORT {

        const val ID = 7
        const val NAME = "Pasaporte"

        const val MAX_LENGTH = 15
        /**
         * Only this type admits letters, upper and lower case including ñ and Ñ, so its field gets
         * a text input type rather than a numeric one.
         */
        const val VALID_DIGITS = "abcdefghijklmnñopqrstuvwxyzABCDEFGHIJKLMNÑOPQRSTUVWXYZ0123456789"

    }

    object DNI {

        const val ID = 1
        const val NAME = "DNI"

        const val MAX_LENGTH = 8
        const val VALID_DIGITS = "0123456789"

    }

    object IMMIGRATION_CARD {

        const val ID = 4
        const val NAME = "Carnet Extranjería"

        /**
         * This uses the same digit-only set as DNI but allows up to 15 characters instead of 8.
         */
        const val MAX_LENGTH = 15
        const val VALID_DIGITS = "0123456789"

    }

    /**
     * The entries are listed as DNI, passport, immigration card; a list position is not the ID, so
     * look entries up by ID.
     */
    val documentTypes = listOf(
        DocumentType(
            DNI.ID,
            DNI.NAME
        ),
        DocumentType(
            PASSPORT.ID,
            PASSPORT.NAME
        ),
        DocumentType(
            IMMIGRATION_CARD.ID,
            IMMIGRATION_CARD.NAME
        )
    )

    fun changeInputFilterForDocumentNumber(
        numberDocumentEditText: InputEditText,
        documentTypeId: Int?,
        documentTypeIdPrevious: Int?,
        shouldCleanInput: Boolean = true
    ) {
        Timber.tag("ProfileFragment").v("changeInputFilterForDocumentNumber: $documentTypeId")
        val filters: Array<InputFilter>
        val maxLength: Int
        val validChars: String
        val inputType: Int
        when (documentTypeId) {
            PASSPORT.ID -> {
                Timber.tag("ProfileFragment").v("changeInputFilterForDocumentNumber PASSPORT")

                // limpiar numero de pasaporte para incluir letras
                if (shouldCleanInput)
                    // Clearing comes first because the new filters act on later edits, so text
                    // entered under the previous type would otherwise stay in the field.
                    cleanNumberInput(numberDocumentEditText, documentTypeIdPrevious)

                maxLength = PASSPORT.MAX_LENGTH
                validChars = PASSPORT.VALID_DIGITS
                inputType = InputType.TYPE_CLASS_TEXT
            }
            IMMIGRATION_CARD.ID -> {
                Timber.tag("ProfileFragment")
                    .v("changeInputFilterForDocumentNumber IMMIGRATION_CARD")

                // limpiar numero de carnet de extranjeria
                if (shouldCleanInput)
                    cleanNumberInput(numberDocumentEditText, documentTypeIdPrevious)

                maxLength = IMMIGRATION_CARD.MAX_LENGTH
                validChars = IMMIGRATION_CARD.VALID_DIGITS
                inputType = InputType.TYPE_CLASS_NUMBER
            }
            DNI.ID -> {
                Timber.tag("ProfileFragment").v("changeInputFilterForDocumentNumber DNI")

                // limpiar numero de DNI
                if (shouldCleanInput)
                    cleanNumberInput(numberDocumentEditText, documentTypeIdPrevious)

                maxLength = DNI.MAX_LENGTH
                validChars = DNI.VALID_DIGITS
                inputType = InputType.TYPE_CLASS_NUMBER
            }
            else -> {
                // A null or unknown ID gets the DNI rules and never clears the current text,
                // whatever shouldCleanInput says.
                Timber.tag("ProfileFragment").v("changeInputFilterForDocumentNumber else")

                maxLength = DNI.MAX_LENGTH
                validChars = DNI.VALID_DIGITS
                inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
        // Filter requires just valid chars
        val filter = InputFilter { source, start, end, dest, dstart, dend ->
            val builder = StringBuilder()
            for (i in source.indices) {
                val c: Char = source[i]
                if (validChars.contains(c)) {
                    builder.append(c)
                }
            }
            builder
        }
        // The character filter runs before LengthFilter, so dropped characters never count toward
        // maxLength.
        filters = arrayOf(filter, InputFilter.LengthFilter(maxLength))
        numberDocumentEditText.inputType = inputType
        numberDocumentEditText.filters = filters
    }

    private fun cleanNumberInput(
        numberDocumentEditText: InputEditText,
        documentTypeIdPrevious: Int?
    ) {
        // The field is cleared only when a previous type with a positive ID existed: switching
        // from DNI (1) to passport (7) empties it, while a first assignment with null or 0 keeps
        // any prefilled text.
        if (documentTypeIdPrevious != null && documentTypeIdPrevious > 0)
            numberDocumentEditText.setText(null)
    }

}

/*
 * Holds a document type's optional numeric id and display name.
 */
package com.sybebex.projects.bembos.ui.presentation.register.models

class DocumentType (
    val id: Int? = null,
    val name: String? = null
)

/*
 * Gives its screen the contact list, loading it from the contact repository on the IO dispatcher
 * so the calling coroutine suspends instead of blocking.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.sybebex.projects.bembos.data.repository.ContactRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ContactViewModel(
    private val repository: ContactRepository
) : ViewModel() {

    suspend fun contacts() = withContext(Dispatchers.IO) {
        repository.getContacts()
    }
}

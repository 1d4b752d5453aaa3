/*
 * Gives ViewModelProvider a way to build ContactViewModel, which needs a ContactRepository that
 * the no-argument NewInstanceFactory cannot supply.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.ContactRepository
import com.sybebex.projects.bembos.ui.viewmodel.ContactViewModel

/**
 * Builds the ContactViewModel from the dependencies given; callers must request that type.
 */
class ContactViewModelFactory(
    private val repository: ContactRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is never read, and the cast to T is unchecked, so a request for another type
     * fails only where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ContactViewModel(
            repository
        ) as T
    }
}

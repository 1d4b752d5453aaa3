/*
 * Supplies ViewModelProvider with a MenuViewModel built from the user and category repositories
 * this factory holds.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.viewmodel.MenuViewModel

/**
 * Builds the MenuViewModel from the dependencies given; callers must request that type.
 */
class MenuViewModelFactory(
    private val repository: UserRepository,
    private val repositoryCategory: CategoryRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Returns a new MenuViewModel whatever modelClass asks for, and the cast to T is unchecked.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MenuViewModel(
            repository,
            repositoryCategory
        ) as T
    }
}

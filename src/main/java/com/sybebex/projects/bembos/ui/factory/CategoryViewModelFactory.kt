/*
 * ViewModelProvider factory that builds a CategoryViewModel from the user, category and product
 * repositories. Kodein builds a new factory on each lookup but shares the repositories.
 */
package com.sybebex.projects.bembos.ui.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.ProductRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.viewmodel.CategoryViewModel

/**
 * Builds the CategoryViewModel from the dependencies given; callers must request that type.
 */
class CategoryViewModelFactory(
    private val repository: UserRepository,
    private val repositoryCategory: CategoryRepository,
    private val repositoryProduct: ProductRepository
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * modelClass is not read and the unchecked cast cannot catch a wrong request here. Each call
     * builds a new view model.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return CategoryViewModel(
            repository,
            repositoryCategory,
            repositoryProduct
        ) as T
    }
}

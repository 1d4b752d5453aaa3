/*
 * Gives a menu screen categories from CategoryRepository in two forms: an awaited LiveData stream
 * and a one-shot Resource fetch run on the IO dispatcher. Logout is passed through to
 * UserRepository.
 */
package com.sybebex.projects.bembos.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.sybebex.projects.bembos.data.datasource.db.entities.CategoryEntity
import com.sybebex.projects.bembos.data.repository.CategoryRepository
import com.sybebex.projects.bembos.data.repository.UserRepository
import com.sybebex.projects.bembos.ui.utils.Resource
import com.sybebex.projects.bembos.ui.utils.lazyDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MenuViewModel(
    private val repository: UserRepository,
    private val repositoryCategory: CategoryRepository
) : ViewModel() {

    /**
     * Callers must await this Deferred before they can observe the LiveData inside it.
     */
    val categories: Deferred<LiveData<List<CategoryEntity>>> by lazyDeferred {
        repositoryCategory.getCategories()
    }

    /**
     * Suspends the caller while the repository fetch runs on Dispatchers.IO, then returns its
     * Resource.
     */
    suspend fun categories(): Resource<List<CategoryEntity>> {
        return withContext(Dispatchers.IO) {
            repositoryCategory.categories()
        }
    }

    fun logout() {
        repository.logoutData()
    }

}

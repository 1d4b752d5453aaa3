/*
 * Single shared repository of WishlistEntity items built on BaseRepository; the private
 * constructor forces all access through getInstance.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view.utils

import com.sybebex.projects.bembos.data.datasource.db.entities.WishlistEntity
import com.sybebex.projects.bembos.ui.utils.BaseRepository

class WishlistListRepository private constructor() : BaseRepository<WishlistEntity>() {
  companion object {
    private var instance: com.sybebex.projects.bembos.ui.presentation.main.view.utils.WishlistListRepository? =
      null

    fun getInstance(): com.sybebex.projects.bembos.ui.presentation.main.view.utils.WishlistListRepository {
      // Created lazily on the first call, then the same object is returned on every later call.
      if (instance == null) instance =
        com.sybebex.projects.bembos.ui.presentation.main.view.utils.WishlistListRepository()
      return instance as com.sybebex.projects.bembos.ui.presentation.main.view.utils.WishlistListRepository
    }
  }
}

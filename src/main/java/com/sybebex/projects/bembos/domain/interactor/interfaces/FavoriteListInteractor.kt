/*
 * Callback-based favorites fetch that delivers an ArrayList of Int, while adding and removing
 * favorites take product ids as Strings.
 */
package com.sybebex.projects.bembos.domain.interactor.interfaces

import com.sybebex.projects.bembos.domain.interactor.BaseCallback
import java.util.ArrayList

interface FavoriteListInteractor {
    interface Callback : BaseCallback {
        fun onSuccessFavoriteList(list: ArrayList<Int>)
    }

    fun execute(callback: Callback)
}

/*
 * Generic presenter contract whose initialize call receives a view of type T.
 */
package com.sybebex.projects.bembos.ui.presentation

interface BasePresenter<T> {
    fun initialize(view: T)
    fun detach()
}

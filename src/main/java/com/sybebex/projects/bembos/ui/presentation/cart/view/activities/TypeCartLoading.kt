/*
 * Names the two cart loading kinds, SHIMMER and GLOBAL.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.view.activities

enum class TypeCartLoading{
    SHIMMER, GLOBAL
}

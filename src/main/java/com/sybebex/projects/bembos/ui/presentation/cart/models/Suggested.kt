/*
 * An immutable suggested row whose id, title and price are all strings.
 */
package com.sybebex.projects.bembos.ui.presentation.cart.models

data class Suggested(val itemId: String, val title: String, val price: String)

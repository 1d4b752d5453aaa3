/*
 * Selects when the first observed list triggers a remote fetch: basic always, priority_local only
 * when empty.
 */
package com.sybebex.projects.bembos.ui.presentation.main.view

enum class CategoryType {
    basic,
    priority_local
}

/*
 * Two singleton states, Show and Hide, with no data attached.
 */
package com.sybebex.projects.bembos.domain.model

sealed class UIComponentState {
    object Show: UIComponentState()
    object Hide: UIComponentState()
}

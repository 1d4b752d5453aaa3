/*
 * Extends IBase with a single home-block callback that takes no arguments.
 */
package com.sybebex.projects.bembos.ui.interfaces

interface IBlock : IBase {
    fun onHomeBlock()
}

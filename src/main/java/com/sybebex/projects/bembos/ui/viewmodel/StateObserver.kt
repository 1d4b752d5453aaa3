/*
 * Defines four plain enum constants with no fields or behavior attached.
 */
package com.sybebex.projects.bembos.ui.viewmodel

enum class StateObserver { FIRST, SUCCESS_REMOTE, LAST, NONE }

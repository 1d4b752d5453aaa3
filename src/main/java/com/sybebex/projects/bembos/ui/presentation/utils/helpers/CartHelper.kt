/*
 * Declares an empty singleton object in the helpers package.
 */
package com.sybebex.projects.bembos.ui.presentation.utils.helpers

object CartHelper {
}

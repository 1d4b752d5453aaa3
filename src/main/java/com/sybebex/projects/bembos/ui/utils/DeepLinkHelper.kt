package com.sybebex.projects.bembos.ui.utils

object DeepLinkHelper {

    /**
     * Reduces a link or notification path to its last segment, without query or trailing slash,
     * the same form the splash takes from a link's lastPathSegment.
     */
    fun processPath(path: String): String = path.substringBefore('?').trimEnd('/').substringAfterLast('/')
}

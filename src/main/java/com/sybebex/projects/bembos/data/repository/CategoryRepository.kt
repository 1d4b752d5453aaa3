package com.sybebex.projects.bembos.data.repository

/**
 * Category levels: parent categories are level 2, and first-level categories are one deeper at 3.
 */
val PARENT_LEVEL_CATEGORY = 2
val FIRST_LEVEL_CATEGORY = 3

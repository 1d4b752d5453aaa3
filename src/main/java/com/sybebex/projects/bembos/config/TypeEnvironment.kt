/*
 * Enumerates four environment kinds; declaration order fixes each constant's ordinal value.
 */
package com.sybebex.projects.bembos.config

enum class TypeEnvironment {
    DEVELOPMENT,
    PRODUCTION,
    PRE_PRODUCTION,
    PERFORMANCE,
}

/*
 * Names four data-source kinds; declaration order fixes each constant's ordinal value.
 */
package com.sybebex.projects.bembos.data.datasource

enum class DataStoreEnum {
    DB,
    REST,
    PREFERENCES,
    ACCOUNT
}

package com.sybebex.projects.bembos.data.models.data

/**
 * An address of the legacy customer address list; nothing reads its fields.
 */
class Address

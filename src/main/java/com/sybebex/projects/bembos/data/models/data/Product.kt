package com.sybebex.projects.bembos.data.models.data

/**
 * A product of the legacy catalog list; nothing reads its fields.
 */
class Product

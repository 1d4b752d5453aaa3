package com.sybebex.projects.bembos.data.models

/**
 * Header part of a tokenization reply; nothing reads its fields.
 */
class TokenizationHeader

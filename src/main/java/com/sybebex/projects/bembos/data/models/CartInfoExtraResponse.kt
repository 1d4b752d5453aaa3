package com.sybebex.projects.bembos.data.models

/**
 * Response carrying only the inherited error_code and status, with no result.
 */
class CartInfoExtraResponse : BaseResponse()

/*
 * Carries only the inherited error string and has no fields of its own.
 */
package com.sybebex.projects.bembos.data.models.results

class ResultDataCartProductRemove : ResultData()

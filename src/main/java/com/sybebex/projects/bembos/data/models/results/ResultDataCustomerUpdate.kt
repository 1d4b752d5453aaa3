/*
 * Result type for a customer update, adding nothing beyond ResultData's inherited fields.
 */
package com.sybebex.projects.bembos.data.models.results

class ResultDataCustomerUpdate : ResultData() { }

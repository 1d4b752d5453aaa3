/*
 * Concrete, empty subclass so that SafeApiRequest's apiRequest can be instantiated and used
 * directly.
 */
package com.sybebex.projects.bembos.data.network

class CSafeApiRequest : SafeApiRequest()

/*
 * Exception that only carries the given message, derived directly from Exception.
 */
package com.sybebex.projects.bembos.data.exception

class ServiceException(message: String) : Exception(message)

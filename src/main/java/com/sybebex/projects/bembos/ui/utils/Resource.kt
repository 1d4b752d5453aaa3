/*
 * Wraps a result with its status, optional data, message and exception. The constructor is
 * private, so instances come only from the companion factories, and callers branch on status.
 */
package com.sybebex.projects.bembos.ui.utils

/**
 * Every status carries data; only success requires a value, the other statuses may pass null.
 */
class Resource<T> private constructor(
        val status: Status,
        val data: T?,
        val message: String?,
        val typeException: Exception?
) {
    enum class Status {
        SUCCESS,
        ERROR,
        TOKEN_EXPIRED,
        UPDATE_VERSION,
        LOADING,
        ERROR_SERVICE
    }

    companion object {
        fun <T> success(data: T): Resource<T> {
            return Resource(Status.SUCCESS, data, null, null)
        }

        /**
         * typeException defaults to null, so callers may pass just a message and data; error is
         * the only factory that stores an exception.
         */
        fun <T> error(msg: String?, data: T?, typeException: Exception? = null): Resource<T> {
            return Resource(Status.ERROR, data, msg, typeException)
        }

        /**
         * This factory and tokenExpired require a non-null message, unlike error, where msg may be
         * null.
         */
        fun <T> updateVersion(msg: String, data: T?): Resource<T> {
            return Resource(Status.UPDATE_VERSION, data, msg, null)
        }

        fun <T> tokenExpired(msg: String, data: T?): Resource<T> {
            return Resource(Status.TOKEN_EXPIRED, data, msg, null)
        }

        /**
         * Loading carries no message, and data may be null.
         */
        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, null, null)
        }
    }
}

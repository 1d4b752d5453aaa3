/*
 * Exception with no message or cause, signalled by its type alone.
 */
package com.sybebex.projects.bembos.data.exception

class TokenException : Exception()

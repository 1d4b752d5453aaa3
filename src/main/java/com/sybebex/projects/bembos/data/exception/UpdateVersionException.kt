/*
 * Message-carrying exception derived from IOException, so IOException handlers catch it.
 */
package com.sybebex.projects.bembos.data.exception

import java.io.IOException

class UpdateVersionException(message: String) : IOException(message)

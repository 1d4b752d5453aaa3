package com.sybebex.projects.bembos.ui.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * The block runs once, on the first await() of the Deferred, not when the property is declared.
 */
fun <T> lazyDeferred(block: suspend CoroutineScope.() -> T): Lazy<Deferred<T>> =
    lazy { GlobalScope.async(start = CoroutineStart.LAZY) { block() } }

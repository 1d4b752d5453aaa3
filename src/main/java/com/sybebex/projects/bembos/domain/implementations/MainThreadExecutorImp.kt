/*
 * Delivers runnables to the UI thread by posting them to a Handler bound to the main Looper's
 * message queue.
 */
package com.sybebex.projects.bembos.domain.implementations

import android.os.Handler
import android.os.Looper
import com.sybebex.projects.bembos.domain.MainThreadExecutor

class MainThreadExecutorImp : MainThreadExecutor {
    private val handler: Handler

    init {
        this.handler = Handler(Looper.getMainLooper())
    }

    override fun execute(runnable: Runnable) {
        handler.post(runnable)
    }
}

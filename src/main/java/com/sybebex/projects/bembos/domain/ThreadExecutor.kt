/*
 * Runs interactors on a shared thread pool of three core threads, queuing extra work in an
 * unbounded deque; null interactors are ignored.
 */
package com.sybebex.projects.bembos.domain

import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ThreadExecutor : InteractorExecutor {
    private val threadPoolExecutor: ThreadPoolExecutor

    init {
        threadPoolExecutor = ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                KEEP_ALIVE_TIME.toLong(), TIME_UNIT, WORK_QUEUE)
    }

    override fun run(interactor: Interactor?) {
        if (interactor != null) {
            // Exceptions thrown from run() reach the worker thread's uncaught exception handler
            // rather than being rethrown here.
            threadPoolExecutor.execute(interactor)
        }
    }

    companion object {
        private val CORE_POOL_SIZE = 3
        private val MAX_POOL_SIZE = 5
        private val KEEP_ALIVE_TIME = 120
        private val TIME_UNIT = TimeUnit.SECONDS
        /**
         * Held in the companion, so every ThreadExecutor instance feeds the same queue; because it
         * is unbounded it accepts every task, and the pool stays at three threads.
         */
        private val WORK_QUEUE = LinkedBlockingDeque<Runnable>()
    }
}

/*
 * Keeps deep links in a single process-wide FIFO queue. addQueueAndPop drops the oldest entry
 * before adding, so a queue fed only through it holds at most one link, which last() returns.
 */
package com.sybebex.projects.bembos.ui.utils

import com.sybebex.projects.bembos.ui.presentation.splash.models.DeepLinkData
import java.util.LinkedList
import java.util.Queue

//Realiza una cola de deeplinks, para solo guardar el último suscrito.
object QueueDeepLinkHelper {

    private var queueDeepLink: Queue<DeepLinkData> = LinkedList()

    fun last(): DeepLinkData? {
        return queueDeepLink.lastOrNull()
    }

    fun addQueue(item: DeepLinkData) {
        queueDeepLink.add(item)
    }

    fun addQueueAndPop(item: DeepLinkData) {
        if (queueDeepLink.isNotEmpty()) {
            pop()
        }
        queueDeepLink.add(item)
    }

    fun pop() {
        // poll() returns null on an empty queue, so pop() does nothing then.
        queueDeepLink.poll()
    }

}

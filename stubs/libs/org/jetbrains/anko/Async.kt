// Stand-in for the unserved Anko library: runs a task off the main thread; uiThread posts back while the receiver lives.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T> internal constructor(internal val weakRef: WeakReference<T>)

/**
 * Unbounded pool of daemon threads; Anko's BackgroundExecutor is a fixed pool of twice the
 * processor count.
 */
private val executor = Executors.newCachedThreadPool { Thread(it).apply { isDaemon = true } }
private val mainHandler = Handler(Looper.getMainLooper())

fun <T, R> T.doAsyncResult(exceptionHandler: ((Throwable) -> Unit)? = null, task: AnkoAsyncContext<T>.() -> R): Future<R> {
    val context = AnkoAsyncContext(WeakReference(this))
    return executor.submit<R> {
        try {
            context.task()
        } catch (t: Throwable) {
            exceptionHandler?.invoke(t)
            throw t
        }
    }
}

fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (Looper.myLooper() == Looper.getMainLooper()) f(receiver) else mainHandler.post { f(receiver) }
    return true
}

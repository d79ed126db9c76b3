/*
 * Stand-in for Anko (org.jetbrains.anko), which no registry here serves: the members the app calls,
 * startActivity<T>(pairs), doAsync and uiThread.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, T::class.java, params)

/** The receiver of a doAsync task, held weakly so the task does not keep a screen alive. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

private val asyncExecutor: ExecutorService = Executors.newCachedThreadPool()
private val mainHandler = Handler(Looper.getMainLooper())

/** Runs task off the main thread; a failure is logged. */
fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return asyncExecutor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            t.printStackTrace()
            throw t
        }
    }
}

/** Runs f on the main thread, unless the receiver is gone or is a finishing activity. */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    if (receiver is Activity && receiver.isFinishing) return false
    // This is always posted, even from the main thread, while Anko runs f at once when already on
    // the main thread.
    mainHandler.post { f(receiver) }
    return true
}

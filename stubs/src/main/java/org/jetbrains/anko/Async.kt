// Stand-in for Anko's doAsync (org.jetbrains.anko, not served by any registry): only the members this app calls.
package org.jetbrains.anko

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool()

/** Runs task on a background thread; an exception it throws is dropped. */
@Suppress("unused")
fun <T> T.doAsync(task: () -> Unit): Future<Unit> = backgroundExecutor.submit<Unit> {
    try {
        task()
    } catch (e: Throwable) {
        // Like the original: a failed background task is not reported.
    }
}

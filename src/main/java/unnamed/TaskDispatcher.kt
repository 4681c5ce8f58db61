/*
 * Runs coroutines on the thread of the given Android Handler: each dispatched block is posted to
 * it, and a delay posts the waiting continuation to the same thread once timeMillis has passed.
 */
package unnamed

import android.os.Handler
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/** Runs coroutines on the handler's thread; a delay is a delayed post there. */
@OptIn(InternalCoroutinesApi::class)
class TaskDispatcher(private val handler: Handler) : CoroutineDispatcher(), Delay {
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun scheduleResumeAfterDelay(timeMillis: Long, continuation: CancellableContinuation<Unit>) {
        // The continuation is wrapped so the handler can run it as a delayed post.
        handler.postDelayed(RunnableTask(PendingContinuation(continuation), this, 1), timeMillis)
    }
}

package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.ExperimentalCoroutinesApi

/** A coroutine waiting on a [TaskDispatcher] delay. */
class PendingContinuation(private val continuation: CancellableContinuation<Unit>) {
    /** Resumes at once on this thread, which is already the dispatcher's. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun resumeOn(dispatcher: TaskDispatcher, value: Unit) {
        with(continuation) { dispatcher.resumeUndispatched(value) }
    }
}

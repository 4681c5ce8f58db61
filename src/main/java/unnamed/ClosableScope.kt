/*
 * Wraps suspend work with a close flag that execute checks; ScopeWork is a hand-built state
 * machine that starts the work once and then passes its result on.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Runs [work] in [context] until closed. */
class ClosableScope(val context: CoroutineContext, val work: suspend () -> Any?) {
    val closed = AtomicBoolean()

    fun close() = closed.set(true)

    /** [work]'s result; fails once the scope is closed. */
    suspend fun execute(): Any? =
        suspendCoroutineUninterceptedOrReturn { ScopeCloseContinuation(3, null).invoke(this, null, it) }
}

/** Kind 1 (the only one built): runs the scope's work. */
class ScopeWork(private val scope: ClosableScope, completion: Continuation<Any?>?, private val kind: Int) :
    SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Tells the first entry, which starts the work, from the later resume that delivers the work's
     * result.
     */
    private var started = false

    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, completion: Any?): Any? =
        ScopeWork(scope, completion as Continuation<Any?>, kind).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // On resume, returns the work's value or rethrows its exception.
        if (started) return result.getOrThrow()
        result.getOrThrow()
        started = true
        // Returns the work's value directly or COROUTINE_SUSPENDED; when it suspends, the result
        // comes back later through this object as the completion.
        return scope.work.startCoroutineUninterceptedOrReturn(this)
    }
}

/*
 * Runs one of two resumable suspend bodies, chosen by kind: 0 waits on a DataStoreCore's
 * onFlowCompleted, and 1 runs ScopeWork inside an open ClosableScope's context. invoke builds a
 * fresh instance per call and starts it with a Unit result. flag marks that the single suspending
 * call has been made, so a resumption returns or ignores its result instead of calling again.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Three-argument suspend block; [kind] 0 runs after a flow completes, 1 runs work in an open scope.
 */
class ScopeCloseContinuation : SuspendBlock, Function3<Any?, Any?, Any?, Any?> {
    var flag: Boolean = false
    val kind: Byte
    var captured: Any? = null

    /**
     * Kind 0 fixes arity at 3 and keeps the store in captured; invoke passes it on to each new
     * instance.
     */
    constructor(store: DataStoreCore, completion: Continuation<Any?>?) : super(3, completion) {
        kind = 0
        captured = store
    }

    constructor(arity: Int, completion: Continuation<Any?>?) : super(arity, completion) {
        kind = 1
    }

    /**
     * Kind 0 ignores receiver and argument and reuses the store; kind 1 takes the receiver as the
     * scope to run in.
     */
    override fun invoke(receiver: Any?, argument: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        when (kind.toInt()) {
            0 -> return ScopeCloseContinuation(captured as DataStoreCore, continuation).invokeSuspend(Result.success(Unit))
            else -> {
                val task = ScopeCloseContinuation(3, continuation)
                task.captured = receiver
                return task.invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind.toInt()) {
            0 -> {
                result.getOrThrow()
                if (!flag) {
                    val store = captured as DataStoreCore
                    // flag is set before the call so that when the continuation resumes, the body
                    // skips straight to returning Unit.
                    flag = true
                    if (store.onFlowCompleted(this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            else -> {
                if (flag) {
                    // Resumption path: hands back whatever ScopedExecution.runWithin produced.
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val scope = captured as ClosableScope
                flag = true
                // A scope whose closed flag is already set is reported through AudioLogger.fail
                // and gets null instead of running the work.
                if (!scope.closed.get()) {
                    return ScopedExecution.runWithin(scope.context, ScopeWork(scope, null, 1), this)
                }
                AudioLogger.fail("This scope has already been closed.")
                return null
            }
        }
    }
}

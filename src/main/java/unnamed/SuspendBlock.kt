package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Base of the project's suspend blocks, standing where the stdlib has its internal SuspendLambda:
 * a block calls on with itself as continuation, and each resumption re-enters invokeSuspend until
 * it returns a value, which then goes to [completion].
 */
abstract class SuspendBlock(val arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {

    override val context: CoroutineContext
        get() = completion!!.context

    open fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    protected abstract fun invokeSuspend(result: Result<Any?>): Any?

    // A suspend lambda is resumed through its context's dispatcher by whoever resumes it
    // (intercepted()), which knows only the stdlib's own lambdas: a block dispatches itself.
    override fun resumeWith(result: Result<Any?>) {
        val interceptor = context[ContinuationInterceptor]
        if (interceptor == null) proceed(result) else interceptor.interceptContinuation(Continuation(context, ::proceed)).resumeWith(result)
    }

    private fun proceed(result: Result<Any?>) {
        val outcome = try {
            val value = invokeSuspend(result)
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (e: Throwable) {
            Result.failure(e)
        }
        completion!!.resumeWith(outcome)
    }
}

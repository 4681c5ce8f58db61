package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.SendChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Result of a send: Unit, or a ChannelClosed. */
class ChannelOutcome(val value: Any)

open class ChannelFailure

class ChannelClosed(val cause: Throwable?) : ChannelFailure()

/** A channel that the blocks send into, passing their own continuation. */
class ElementSink(private val channel: SendChannel<Any?>) {
    fun send(element: Any?, completion: Continuation<Any?>): Any? =
        suspend { channel.send(element) }.startCoroutineUninterceptedOrReturn(completion)
}

class DeferredResult<T> {
    val deferred = CompletableDeferred<T>()

    fun await(completion: Continuation<Any?>): Any? = deferred::await.startCoroutineUninterceptedOrReturn(completion)
}

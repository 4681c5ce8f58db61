/*
 * Serialises message handling: MessageQueue buffers UpdateMessage values in an unlimited channel,
 * and StoreActor's drain receives and consumes them one at a time. ActorDrainTask starts drain as
 * a coroutine once. The AtomicInteger in CounterHolder counts messages not yet consumed, and drain
 * stops when it falls to zero.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Consumes queued messages one at a time; [counter] holds how many are still to consume. */
class StoreActor(val scope: CoroutineScope, private val consume: suspend (UpdateMessage) -> Unit) {
    val queue = MessageQueue()
    val counter = CounterHolder(AtomicInteger())

    suspend fun drain() {
        do {
            // Each consumed message decrements the counter, and the loop exits exactly when the
            // count reaches zero, so it must be at least one on entry.
            consume(queue.channel.receive())
        } while (counter.count.decrementAndGet() != 0)
    }
}

class CounterHolder(val count: AtomicInteger)

class UpdateMessage(
    val transform: Function2<*, *, *>,
    val ack: DeferredResult<Any?>,
    val state: Any?,
    val context: CoroutineContext,
)

class MessageQueue {
    val channel = Channel<UpdateMessage>(Channel.UNLIMITED)

    /** Unit when queued, else ChannelClosed or ChannelFailure. */
    fun offer(message: UpdateMessage): Any? {
        val result = channel.trySend(message)
        return when {
            result.isSuccess -> Unit
            result.isClosed -> ChannelClosed(result.exceptionOrNull())
            else -> ChannelFailure()
        }
    }
}

/** The actor's consumer, launched by the first queued message. */
class ActorDrainTask(private val actor: StoreActor, completion: Continuation<Any?>?) :
    SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    private var started = false

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? =
        ActorDrainTask(actor, completion as Continuation<Any?>).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        if (started) return Unit
        started = true
        // Drain runs at once in the caller's thread with this task as its continuation; if it
        // suspends, the suspension marker is returned, and a later resume re-enters here with
        // started set and returns Unit.
        return actor::drain.startCoroutineUninterceptedOrReturn(this)
    }
}

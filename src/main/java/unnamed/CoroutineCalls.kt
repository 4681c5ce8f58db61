/*
 * Each helper casts a raw Function2 block to a suspend lambda, wraps one library call in another
 * suspend lambda, and starts it with the caller's continuation, so the caller either gets the
 * value at once or is resumed later with it.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// kotlinx.coroutines calls for the blocks, which pass their continuation themselves; each returns
// the result or COROUTINE_SUSPENDED.

@Suppress("UNCHECKED_CAST")
private fun <T> Function2<Any?, Any?, Any?>.asBlock() = this as suspend CoroutineScope.() -> T

/**
 * launch returns the Job at once, and the block runs later on the scope's dispatcher; a null
 * context falls back to the empty context.
 */
object CoroutineBuilders {
    // defaults 3: context and start at their defaults.
    fun launch(scope: CoroutineScope, context: CoroutineContext?, block: Function2<Any?, Any?, Any?>, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block.asBlock<Unit>())

    /**
     * Suspends until the block completes in the merged context and returns its value; an exception
     * from the block reaches the completion as a failure.
     */
    fun withContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>): Any? =
        suspend { kotlinx.coroutines.withContext(context, block.asBlock<Any?>()) }.startCoroutineUninterceptedOrReturn(completion)
}

/**
 * runWithin makes exactly the same call as CoroutineBuilders.withContext.
 */
object ScopedExecution {
    fun runWithin(context: CoroutineContext, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>): Any? =
        CoroutineBuilders.withContext(context, block, completion)
}

object FlowChannels {
    /**
     * consume true uses consumeAsFlow, which cancels the channel when emission ends and can be
     * collected only once; false uses receiveAsFlow, which leaves the channel open and lets
     * several collectors share its elements.
     */
    fun emitAll(collector: FlowCollector<Any?>, channel: ReceiveChannel<Any?>, consume: Boolean, completion: Continuation<Any?>): Any? =
        suspend { collector.emitAll(if (consume) channel.consumeAsFlow() else channel.receiveAsFlow()) }
            .startCoroutineUninterceptedOrReturn(completion)
}

object FlowTerminals {
    /**
     * Suspends until the flow's first value and then cancels the rest of the flow; an empty flow
     * throws NoSuchElementException.
     */
    fun firstValue(flow: Flow<Any?>, completion: Continuation<Any?>): Any? =
        suspend { flow.first() }.startCoroutineUninterceptedOrReturn(completion)
}

object ProducerSupport {
    /**
     * Keeps the producer suspended until its channel is closed or cancelled, then runs block.
     */
    fun awaitClose(producer: ProducerScope<Any?>, block: () -> Unit, completion: Continuation<Any?>): Any? =
        suspend { producer.awaitClose(block) }.startCoroutineUninterceptedOrReturn(completion)
}

object PreferenceEdits {
    /**
     * edit hands the block a mutable copy of the preferences and commits it atomically; the cast
     * is unchecked, so a block of the wrong type fails only when called.
     */
    @Suppress("UNCHECKED_CAST")
    fun edit(store: DataStore<Preferences>, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>): Any? =
        suspend { store.edit(block as suspend (MutablePreferences) -> Unit) }.startCoroutineUninterceptedOrReturn(completion)
}

package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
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
private fun <T> BinaryFunction<Any?, Any?, Any?>.asBlock() = this as suspend CoroutineScope.() -> T

object CoroutineBuilders {
    // defaults 3: context and start at their defaults.
    fun launch(scope: TaskScope, context: CoroutineContext?, block: BinaryFunction<Any?, Any?, Any?>, defaults: Int): Job =
        scope.launch(context ?: EmptyCoroutineContext, block = block.asBlock<Unit>())

    fun withContext(context: DispatchContext, block: BinaryFunction<Any?, Any?, Any?>, completion: Continuation<Any?>): Any? =
        suspend { kotlinx.coroutines.withContext(context, block.asBlock<Any?>()) }.startCoroutineUninterceptedOrReturn(completion)
}

object ScopedExecution {
    fun runWithin(context: CoroutineContext, block: BinaryFunction<Any?, Any?, Any?>, completion: Continuation<Any?>): Any? =
        CoroutineBuilders.withContext(context, block, completion)
}

object FlowChannels {
    fun emitAll(collector: ValueCollector, channel: ReceiveChannel<Any?>, consume: Boolean, completion: Continuation<Any?>): Any? =
        suspend { collector.emitAll(if (consume) channel.consumeAsFlow() else channel.receiveAsFlow()) }
            .startCoroutineUninterceptedOrReturn(completion)
}

object FlowTerminals {
    fun firstValue(flow: Flow<Any?>, completion: Continuation<Any?>): Any? =
        suspend { flow.first() }.startCoroutineUninterceptedOrReturn(completion)
}

object ProducerSupport {
    fun awaitClose(producer: ProducingScope, block: () -> Unit, completion: Continuation<Any?>): Any? =
        suspend { producer.awaitClose(block) }.startCoroutineUninterceptedOrReturn(completion)
}

object PreferenceEdits {
    fun edit(store: DataStore<Preferences>, block: BinaryFunction<Any?, Any?, Any?>, completion: Continuation<Any?>): Any? =
        suspend { mb1.l(store, block) }.startCoroutineUninterceptedOrReturn(completion)
}

object mb1 {
    @Suppress("UNCHECKED_CAST")
    suspend fun l(store: DataStore<Preferences>, action: BinaryFunction<Any?, Any?, Any?>): Preferences =
        store.edit(action as suspend (MutablePreferences) -> Unit)
}

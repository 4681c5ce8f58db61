/*
 * Bridges callback values into a Flow: ChannelForwarder pushes each value it accepts into a
 * producer channel, and ChannelBackedFlow exposes what that producer sends to whoever collects it.
 */
package unnamed

import androidx.core.util.Consumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking

/** A flow of what [producer] sends into its channel, produced anew for each collector. */
@Suppress("UNCHECKED_CAST")
class ChannelBackedFlow(private val producer: Function2<Any?, Any?, Any?>) : Flow<Any?> {

    /**
     * With buffered capacity a send returns at once until the buffer is full; only then does the
     * sender wait for the collector.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun produceIn(scope: CoroutineScope): ReceiveChannel<Any?> =
        scope.produce(capacity = Channel.BUFFERED, block = producer as suspend ProducerScope<Any?>.() -> Unit)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        coroutineScope(SharedPreferencesSuspendTask(collector, this, null, 0) as suspend CoroutineScope.() -> Any?)
    }
}

/** Kind 1 (the only one built): sends each value it gets into [producer]'s channel. */
class ChannelForwarder(private val producer: ProducerScope<Any?>, private val kind: Int) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?) {
        // runBlocking holds the calling thread until the send finishes, so values enter the
        // channel in callback order.
        runBlocking(block = SharedPreferencesSuspendTask(ElementSink(producer), value, null, 1) as suspend CoroutineScope.() -> Any?)
    }
}

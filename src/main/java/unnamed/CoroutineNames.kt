package unnamed

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

// The project's names for the kotlinx.coroutines and datastore types its blocks run on.
typealias cw = CoroutineScope
typealias TaskScope = CoroutineScope
typealias ProducingScope = ProducerScope<Any?>
typealias ValueCollector = FlowCollector<Any?>
typealias dk0 = FlowCollector<Preferences>
typealias DispatchContext = CoroutineContext
typealias SendOnClosedChannelException = ClosedSendChannelException
typealias PreferenceKey = Preferences.Key<*>
typealias PreferenceSnapshot = Preferences
typealias ResultCallback = (Result<Unit>) -> Unit

// A suspend block with its continuation as last argument, as the compiler passes it.
typealias BinaryFunction<A, B, R> = (A, B) -> R
typealias TernaryFunction<A, B, C, R> = (A, B, C) -> R

fun TaskScope.coroutineContext(): CoroutineContext = coroutineContext

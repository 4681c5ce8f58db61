/*
 * Implements a file-backed preferences store. Readers collect data, which loads the file once
 * under a mutex and then follows the state flow while a counter tracks active collections. The
 * actor hands each UpdateMessage to applyUpdate, which runs the transform, writes the file,
 * publishes the new state and completes the message's ack with the result or the failure.
 */
package unnamed

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import androidx.datastore.preferences.core.emptyPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.completeWith
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

/**
 * The preferences data store over [file]: updates queue on [actor], which applies them one by one
 * on [scope] and writes each result to the file.
 */
@Suppress("UNCHECKED_CAST")
class DataStoreCore(private val file: File, scope: CoroutineScope) : DataStore<Preferences> {
    val state = StoreState()
    val actor = StoreActor(scope, ::applyUpdate)
    /**
     * Incremented when a collection starts and decremented by onFlowCompleted, so it counts
     * collections in progress.
     */
    val collectors = AtomicInteger()
    /**
     * Keeps concurrent first collectors and updates from reading the file more than once.
     */
    private val loading = Mutex()

    override val data: Flow<Preferences> = flow {
        load()
        // The state starts as null, and filterIsInstance skips it, so collectors see values only
        // once load has published data.
        emitAll(state.flow.filterIsInstance<WrappedDataState>().map { it.inner })
    }.onStart { collectors.incrementAndGet() }
        .onCompletion(ScopeCloseContinuation(this, null) as suspend FlowCollector<Preferences>.(Throwable?) -> Unit)

    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        coroutineScope(SharedPreferencesSuspendTask(this, transform, null, 2) as suspend CoroutineScope.() -> Preferences)

    fun onFlowCompleted(completion: Continuation<Any?>): Any? {
        collectors.decrementAndGet()
        return Unit
    }

    private suspend fun load() = loading.withLock {
        // Checked inside the lock: a caller that waited on the mutex finds the data already loaded
        // and skips the read.
        if (state.current() !is WrappedDataState) {
            // A missing file gives empty preferences rather than an error; read failures go to the
            // caller.
            val stored = if (file.exists()) file.source().buffer().use { PreferencesSerializer.readFrom(it) } else emptyPreferences()
            state.flow.value = WrappedDataState(stored)
        }
    }

    private suspend fun applyUpdate(message: UpdateMessage) {
        // runCatching turns any failure, including a read or write error, into the ack's
        // exceptional completion, so the sender sees it and applyUpdate itself returns normally.
        message.ack.deferred.completeWith(runCatching {
            // An update sent before the data was read carries no state: read it first.
            if (message.state !is CarriedDataState) load()
            val current = (state.current() as WrappedDataState).inner
            val next = withContext(message.context) { (message.transform as suspend (Preferences) -> Preferences)(current) }
            // Creates missing parent directories so the sink can open the file.
            file.parentFile?.mkdirs()
            // The file is written before the state is published, so a failed write leaves the flow
            // on the old data.
            file.sink().buffer().use { PreferencesSerializer.writeTo(next, it) }
            state.flow.value = WrappedDataState(next)
            next
        })
    }
}

class StoreState {
    val flow = MutableStateFlow<Any?>(null)

    fun current(): Any? = flow.value
}

/** The store's data once read. */
class WrappedDataState(val inner: Preferences)

/** The data an update saw when it was sent. */
class CarriedDataState(val inner: Preferences)

/*
 * Runs one of nine resumable suspend bodies, chosen by kind 0 to 8, for preference reads and
 * writes, channel and flow plumbing, queued store updates, intent delivery and activity listeners.
 * invoke calls create to copy the per-kind fields into a fresh instance and then starts it with a
 * Unit result. Most bodies make at most one suspending call and set flag just before it, so on
 * resumption they skip to using the incoming result. Kind 6 is the exception: it never suspends,
 * and there flag holds the boolean to write.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.datastore.preferences.core.Preferences
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Suspend block shared by several call sites; [kind] selects which body runs.
 */
class SharedPreferencesSuspendTask : SuspendBlock, Function2<Any?, Any?, Any?> {
    /**
     * first, second and captured mean different things per kind; each body casts them to the types
     * it expects.
     */
    val kind: Byte
    val first: Any?
    val second: Any?
    var captured: Any? = null

    /** Set once the body has started; for the boolean write it carries the value to store. */
    var flag: Boolean = false

    /**
     * Kind 6 stores the boolean in flag, which is safe only because its body never suspends and so
     * never needs flag as a resume marker.
     */
    constructor(
        store: PreferencesStore,
        options: SharedPreferencesPigeonOptions,
        key: String,
        value: Boolean,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 6
        captured = store
        first = options
        second = key
        flag = value
    }

    constructor(
        source: PreferencesDataSource,
        key: Preferences.Key<*>,
        defaultValue: Any?,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 3
        first = source
        second = key
        captured = defaultValue
    }

    constructor(
        captured: Any?,
        first: Any?,
        second: Any?,
        completion: Continuation<Any?>?,
        kind: Byte,
    ) : super(2, completion) {
        this.kind = kind
        this.captured = captured
        this.first = first
        this.second = second
    }

    constructor(
        first: Any?,
        second: Any?,
        completion: Continuation<Any?>?,
        kind: Byte,
    ) : super(2, completion) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kinds 0, 1, 2 and 8 put the receiver into captured; kinds 3 to 7 copy the existing captured
     * and ignore the receiver.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        when (kind.toInt()) {
            0 -> {
                val task = SharedPreferencesSuspendTask(first, second, continuation, 0)
                task.captured = value
                return task
            }

            1 -> {
                val task = SharedPreferencesSuspendTask(first, second, continuation, 1)
                task.captured = value
                return task
            }

            2 -> {
                val task = SharedPreferencesSuspendTask(first, second, continuation, 2)
                task.captured = value
                return task
            }

            3 -> return SharedPreferencesSuspendTask(
                first as PreferencesDataSource,
                second as Preferences.Key<*>,
                captured,
                continuation,
            )

            4 -> return SharedPreferencesSuspendTask(captured, first, second, continuation, 4)
            5 -> return SharedPreferencesSuspendTask(captured, first, second, continuation, 5)
            6 -> return SharedPreferencesSuspendTask(
                captured as PreferencesStore,
                first as SharedPreferencesPigeonOptions,
                second as String,
                flag,
                continuation,
            )

            7 -> return SharedPreferencesSuspendTask(captured, first, second, continuation, 7)
            else -> {
                val task = SharedPreferencesSuspendTask(first, second, continuation, 8)
                task.captured = value
                return task
            }
        }
    }

    override fun invoke(receiver: Any?, completion: Any?): Any? =
        (create(receiver, completion as Continuation<*>) as SharedPreferencesSuspendTask).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind.toInt()) {
            0 -> {
                result.getOrThrow()
                if (!flag) {
                    val collector = first as FlowCollector<Any?>
                    // The channel is produced in the captured scope, then captured is cleared so
                    // the scope isn't held while emitAll is suspended.
                    val channel = (second as ChannelBackedFlow).produceIn(captured as CoroutineScope)
                    captured = null
                    flag = true
                    if (FlowChannels.emitAll(collector, channel, true, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            1 -> {
                val outcome: Result<Unit>
                // On resumption, a failure from send arrives in result and is caught into outcome
                // rather than thrown.
                if (flag) {
                    outcome = try {
                        result.getOrThrow()
                        Result.success(Unit)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                } else {
                    // This check sits outside the try, so a failed incoming result on first entry
                    // propagates instead of becoming a closed outcome.
                    result.getOrThrow()
                    val sink = first as ElementSink
                    outcome = try {
                        captured = null
                        flag = true
                        if (sink.send(second, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        Result.success(Unit)
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                }
                // For example, if send throws IllegalStateException e, the caller gets
                // ChannelOutcome(ChannelClosed(e)); a completed send gives ChannelOutcome(Unit).
                val value: Any = if (outcome.isSuccess) {
                    Unit
                } else {
                    ChannelClosed(outcome.exceptionOrNull())
                }
                return ChannelOutcome(value)
            }

            2 -> {
                val store = first as DataStoreCore
                if (flag) {
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val scope = captured as CoroutineScope
                val ack = DeferredResult<Any?>()
                val current = store.state.current()
                // A WrappedDataState is sent as a CarriedDataState of its inner value; any other
                // state is sent unchanged.
                val state = if (current is WrappedDataState) CarriedDataState(current.inner) else current
                val message = UpdateMessage(second as Function2<*, *, *>, ack, state, scope.coroutineContext)
                val actor = store.actor
                val offered = actor.queue.offer(message)
                if (offered is ChannelClosed) {
                    // A closed queue rethrows its cause, or a ClosedSendChannelException when it
                    // closed without one.
                    throw offered.cause ?: ClosedSendChannelException("Channel was closed normally")
                }
                // A ChannelFailure that isn't a ChannelClosed falls through to the failure report
                // and returns null.
                if (offered !is ChannelFailure) {
                    // The first queued message starts the consumer.
                    if (actor.counter.count.getAndIncrement() == 0) {
                        CoroutineBuilders.launch(actor.scope, null, ActorDrainTask(actor, null), 3)
                    }
                    flag = true
                    // await either returns the acknowledged value or suspends; the resume path
                    // then returns that value via result.
                    return ack.await(this)
                }
                AudioLogger.fail("Check failed.")
                return null
            }

            3 -> {
                // On first entry result is Unit and is overwritten by the first value of the data
                // flow; on resume result already carries it.
                var value = result.getOrThrow()
                if (!flag) {
                    val data = (first as PreferencesDataSource).dataStore.data
                    flag = true
                    value = FlowTerminals.firstValue(data, this)
                    if (value === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                val snapshot = value as Preferences?
                if (snapshot != null) {
                    // A key that maps to null is treated like a missing key.
                    val stored = snapshot.get(second as Preferences.Key<*>)
                    if (stored != null) {
                        return stored
                    }
                }
                // Nothing stored under the key: fall back to the default.
                return captured
            }

            4 -> {
                if (flag) {
                    return result.getOrThrow()
                }
                result.getOrThrow()
                val dataStore = (captured as PreferencesDataSource).dataStore
                val block = PreferenceWriteBlock(first as Preferences.Key<*>, second as Long?, null, 0)
                flag = true
                // Writes the Long (possibly null) under the key through PreferenceEdits.edit; its
                // return, including a suspension marker, goes straight to the caller.
                return PreferenceEdits.edit(dataStore, block, this)
            }

            5 -> {
                // The callback receives success after delivery or failure for any other throwable;
                // CancellationException is rethrown so cancellation still reaches the coroutine
                // instead of being reported as an error.
                val callback = first as (Result<Unit>) -> Unit
                val host = captured as IntentHost
                if (!flag) {
                    // First-entry check outside the try: its failure propagates rather than
                    // reaching the callback, whereas a failure from withContext arrives on resume
                    // inside the try and does.
                    result.getOrThrow()
                }
                try {
                    val intent: Any?
                    if (flag) {
                        intent = result.getOrThrow()
                    } else {
                        val dispatcher = host.dispatcher
                        val block = IntentBuildBlock(host, second as Map<*, *>, null, 4)
                        flag = true
                        // The intent is built on the host's dispatcher; delivery and the callback
                        // then run in the resuming context.
                        intent = CoroutineBuilders.withContext(dispatcher, block, this)
                        if (intent === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    host.deliverIntent(intent as Intent)
                    callback.invoke(Result.success(Unit))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    callback.invoke(Result.failure<Unit>(e))
                }
                return Unit
            }

            6 -> {
                // Runs to completion in one step with no suspension point; apply queues the write
                // without waiting for it.
                result.getOrThrow()
                (captured as PreferencesStore).preferencesFor(first as SharedPreferencesPigeonOptions).edit()
                    .putBoolean(second as String, flag)
                    .apply()
                return Unit
            }

            7 -> {
                val writer = captured as PreferenceWriter
                result.getOrThrow()
                if (!flag) {
                    // A fixed prefix is joined to the encoded list, and the whole string is stored
                    // under the key through writeString.
                    val encoded = "VGhpcyBpcyB0aGUgcHJlZml4IGZvciBhIGxpc3Qu" + writer.listEncoder.encode(first as List<*>)
                    val key = second as String
                    flag = true
                    if (writer.writeString(key, encoded, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }

            else -> {
                val source = first as ActivityListenerSource
                result.getOrThrow()
                if (!flag) {
                    val producer = captured as ProducerScope<Any?>
                    val forwarder = ChannelForwarder(producer, 1)
                    // The forwarder passes listener events into the producer and is registered on
                    // the activity before the body suspends.
                    source.registry.register(second as Activity, ListenerExecutor(1), forwarder)
                    val unregister = UnregisterAction(source, forwarder)
                    flag = true
                    // awaitClose keeps the body suspended until the producer closes, then runs the
                    // UnregisterAction to remove the forwarder.
                    if (ProducerSupport.awaitClose(producer, unregister, this) === COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
        }
    }
}

package unnamed

import android.app.Activity
import androidx.core.util.Consumer
import androidx.window.sidecar.SidecarDisplayFeature
import androidx.window.sidecar.SidecarInterface
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Executor

/** Window layouts of activities, from [registry]. */
class ActivityListenerSource(val registry: ListenerRegistry) {
    /** The activity's layouts, as lists of display features, while the flow is collected. */
    fun windowLayoutInfo(activity: Activity): Flow<Any?> =
        ChannelBackedFlow(SharedPreferencesSuspendTask(this, activity, null, 8))
}

/** Hands layouts from the device's window sidecar to the registered listeners. */
class ListenerRegistry(private val sidecar: SidecarInterface) {
    val listeners = HashSet<Consumer<Any?>>()

    /** Registers [listener] and gives it the activity's current layout on [executor]. */
    @Synchronized
    fun register(activity: Activity, executor: Executor, listener: Consumer<Any?>) {
        listeners.add(listener)
        val features: List<SidecarDisplayFeature> = sidecar.getWindowLayoutInfo(activity.window.attributes.token)
            .displayFeatures.filter { OriginFeaturePredicate.FEATURE_FILTER.invoke(it) == true }
        executor.execute { listener.accept(features) }
    }

    @Synchronized
    fun unregister(listener: Consumer<Any?>) {
        listeners.remove(listener)
    }
}

/** Kind 1 (the only one built): runs each command on the calling thread. */
class ListenerExecutor(private val kind: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}

class UnregisterAction(private val source: ActivityListenerSource, private val listener: Consumer<Any?>) : () -> Unit {
    override fun invoke() = source.registry.unregister(listener)
}
